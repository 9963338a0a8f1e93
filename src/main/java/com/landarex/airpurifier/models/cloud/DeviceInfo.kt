/*
 * Gson target for per-device identity and firmware details. Its fields carry no @Expose, unlike
 * sibling models, and each stays null when absent.
 */
package com.landarex.airpurifier.models.cloud

import com.google.gson.annotations.SerializedName

class DeviceInfo {

    @SerializedName("label")
    var label: String? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("model")
    var model: String? = null

    @SerializedName("fwVer")
    var fwVer: String? = null

    @SerializedName("macAddr")
    var macAddr: String? = null

    @SerializedName("apSsid")
    var apSsid: String? = null
}
