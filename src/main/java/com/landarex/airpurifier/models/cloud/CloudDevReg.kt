/*
 * Pairs a deviceId with a label; both are nullable, and Gson maps them to those JSON keys.
 */
package com.landarex.airpurifier.models.cloud

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CloudDevReg {

    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null

    @SerializedName("label")
    @Expose
    var label: String? = null

}
