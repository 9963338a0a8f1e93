/*
 * Gson-mapped optional airQuality and dust limits, nested in DeviceStatusGet as threshold.
 */
package com.landarex.airpurifier.ui.home.direct

import com.google.gson.annotations.SerializedName

class Threshold {
    @SerializedName("airQuality")
    var airQuality: Int? = null

    @SerializedName("dust")
    var dust: Float? = null
}
