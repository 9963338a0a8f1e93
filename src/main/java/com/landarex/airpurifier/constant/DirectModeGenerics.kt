/*
 * Keeps process-wide direct-mode state in companion fields: whether the device is offline, the
 * local UDP connection state and a device label. Each field has a getter and a setter, and min/max
 * bounds for sensor readings sit alongside them. The state starts as not offline, IDLE and no
 * label, and lasts as long as the class stays loaded.
 */
package com.landarex.airpurifier.constant

class DirectModeGenerics {

    companion object{

        const val MAX_TEMPERATURE = 100f
        const val MIN_TEMPERATURE = 0f
        const val MAX_HUMIDITY = 100f
        const val MIN_HUMIDITY = 0f
        const val MAX_DUST = 999f
        const val MIN_DUST = 0f
        const val MAX_AIRQUALITY = 9
        const val MIN_AIRQUALITY = 1
        const val DEFAULT_LABEL = " "
        private var deviceDirectOffline  = false // For Checking Device is ON
        // For Checking LOCAL UDP connection is there or not
        private var udpConnectionState: ConnectionStatus = ConnectionStatus.IDLE

        fun getDeviceDirectOfflineState(): Boolean {
            return deviceDirectOffline

        }
        fun setDeviceDirectOfflineState(status: String){
            // Any string other than "connected" marks the device offline, so both "disconnected"
            // and an unexpected value give true.
            deviceDirectOffline  = status != DeviceState.CONNECTED.state
        }

        private  var deviceLabelDirect: String? = null

        fun isUdpConnected(): Boolean {
            // CONNECTING counts as not connected, so this is true only after the state has been
            // set to CONNECTED.
            return udpConnectionState == ConnectionStatus.CONNECTED
        }

        fun setUdpConnectionState(state: ConnectionStatus ) {
            udpConnectionState = state
        }
        fun getDeviceLabelDirect(): String{
            // Before any label is set, callers get an empty string instead of null.
            return deviceLabelDirect ?: ""
        }
        fun setDeviceLabelDirect(label: String){
            deviceLabelDirect  = label
        }
    }
    enum class DeviceState(val state: String) {
        CONNECTED("connected"),
        DISCONNECTED("disconnected")
    }

    enum class ConnectionStatus {
        CONNECTED,
        CONNECTING,
        IDLE
    }

}
