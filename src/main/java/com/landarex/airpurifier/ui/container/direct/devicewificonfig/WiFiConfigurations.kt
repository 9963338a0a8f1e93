/*
 * Top-level Gson reply for the device's Wi-Fi configuration, split into access-point and station
 * sections.
 */
package com.landarex.airpurifier.ui.container.direct.devicewificonfig

import com.google.gson.annotations.SerializedName

class WiFiConfigurations {
    @SerializedName("apConfig")
    var apConfig: ApConfig? = null

    @SerializedName("staConfig")
    var staConfig: StaConfig? = null
}
