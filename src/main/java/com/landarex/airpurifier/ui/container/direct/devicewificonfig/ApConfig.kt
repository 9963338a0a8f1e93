/*
 * Holds the device's access-point settings, read by Gson from the JSON keys ssid, password and
 * authmode.
 */
package com.landarex.airpurifier.ui.container.direct.devicewificonfig

import com.google.gson.annotations.SerializedName

class ApConfig {
    @SerializedName("ssid")
    var ssid: String? = null

    @SerializedName("password")
    var password: String? = null

    @SerializedName("authmode")
    var authmode: String? = null
}
