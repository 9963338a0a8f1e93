/*
 * Receives parsed UDP responses through two separate callbacks, one for responses and one for
 * notifications.
 */
package com.landarex.airpurifier.udp

import com.landarex.airpurifier.udp.model.UdpResponse

interface UdpResponseListener {
    fun onResponse(udpResponse: UdpResponse)

    fun onNotification(udpResponse: UdpResponse)
}
