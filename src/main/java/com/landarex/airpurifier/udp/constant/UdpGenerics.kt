/*
 * Reply status codes, plus process-wide values used to stamp request headers.
 */
package com.landarex.airpurifier.udp.constant

class UdpGenerics {

    enum class UdpStatusCode(val code: Int) {
        UDP_OK(1200),
        UDP_NO_SPACE(1300),
        UDP_NOT_FOUND(1404),
        UDP_CONFLICT(1409),
        UDP_INTERNAL_ERROR(1500),
    }

    companion object {

        var uniqueAppId = "android_ID"

        /**
         * This is incremented under a lock on UdpGenerics before each request, so the first
         * request gets id 1.
         */
        var lastMsgId = 0
    }

}
