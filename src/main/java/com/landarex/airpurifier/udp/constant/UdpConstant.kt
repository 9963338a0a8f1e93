/*
 * Shared settings for talking to the device over UDP in direct mode: host, port, timeouts in
 * milliseconds, and the command names written into each request header's cmd field.
 */
package com.landarex.airpurifier.udp.constant

class UdpConstant {

    companion object {
        // The system property airpurifier.direct.host points direct mode elsewhere (e.g. a stand-in on 127.0.0.1).
        val AIRPURIFIER_DIRECT_MODE_IP: String = System.getProperty("airpurifier.direct.host", "192.168.4.1")
        const val SIMULATOR_DIRECT_MODE_IP = "172.16.0.122"

        const val UDP_PORT = 1025

        const val UDP_CONNECT_TIME = 3000L
        /**
         * DirectModeDataSource waits this long, 5000 ms, before failing an unanswered request with
         * a timeout error.
         */
        const val API_TIMEOUT_UDP = 5000L

        //Command
        const val CMD_DEVICE_INFO = "DEVICEINFO"
        const val CMD_CONNECT = "CONNECT"
        const val CMD_CHK_CONNECTIVITY = "CHECKCONN"
        const val CMD_SET_WIFI_CONFG = "SETWIFICONFIG"
        const val CMD_SET_DEVICE_LABEL = "SETDEVICELABEL"
        const val CMD_GET_WIFI_CONFG = "GETWIFICONFIG"
        const val CMD_GET_FIRMWARE_INFO = "GETFWINFO"
        const val CMD_UPDATE_FIRMWARE = "UPDATEFW"
        const val CMD_DISCONNECT = "DISCONNECT"
        const val CMD_FOTA_NOTIFICATION = "FOTANOTIFY"
        const val CMD_DATA_NOTIFICATION = "DATANOTIFY"
        const val CMD_GET_DEVICE_DATA = "GETDATA"
        const val CMD_SET_DEVICE_DATA = "SETDATA"
        const val CMD_OBSERVE_DATA = "OBSERVEDATA"
        const val CMD_DEOBSERVE_DATA = "DEOBSERVEDATA"
        const val CMD_PING = "PING"
        const val CMD_PONG = "PONG"

    }

}
