/*
 * Gson model of the device's station settings: the home network credentials plus its connection
 * state.
 */
package com.landarex.airpurifier.ui.container.direct.devicewificonfig

import com.google.gson.annotations.SerializedName

class StaConfig {
    @SerializedName("ssid")
    var ssid: String? = null

    @SerializedName("password")
    var password: String? = null

    @SerializedName("connState")
    var connState: Int? = null
}
