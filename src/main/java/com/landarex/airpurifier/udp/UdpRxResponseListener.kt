/*
 * Callbacks UdpRx makes for each received text and for closing the socket.
 */
package com.landarex.airpurifier.udp

interface UdpRxResponseListener {
    fun onResponse(data: String)
    fun closeUdp()
}
