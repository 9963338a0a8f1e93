/*
 * Gson-mapped live status message holding the device id, connection status and an event string,
 * all nullable.
 */
package com.landarex.airpurifier.ui.dashboard

import com.google.gson.annotations.SerializedName

class DeviceLiveState {
    @SerializedName("deviceId")
    var deviceId: String? = null
    @SerializedName("connectionStatus")
    var connectionStatus: String? = null
    @SerializedName("event")
    var event: String? = null
}
