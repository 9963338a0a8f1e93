/*
 * Sends text requests to the fixed address and port in UdpConstant, and serves as the receive
 * loop's listener. It parses each reply as JSON and forwards it as either a notification or a
 * response. The first send creates the socket and starts the receive loop. abort stops the loop,
 * and the loop calls back into closeUdp to close the socket.
 */
package com.landarex.airpurifier.udp

import com.landarex.airpurifier.udp.constant.UdpConstant
import com.landarex.airpurifier.udp.model.MessageType
import com.landarex.airpurifier.udp.model.UdpResponse
import com.landarex.airpurifier.udp.model.UdpRxResponse
import com.landarex.airpurifier.utils.LOG
import com.google.gson.Gson

import java.net.DatagramPacket
import java.net.InetAddress

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.delay

@Singleton
class UdpTx @Inject constructor(private val udpConnection: UdpConnection, private val udpRx: UdpRx) : UdpRxResponseListener{
    private var udpResponseListener: UdpResponseListener? = null
    private val tag = javaClass.simpleName
    private val gson = Gson()
    /**
     * Registering here means UdpRx reports to this instance as soon as it is injected, before any
     * send starts the loop.
     */
    init {
        udpRx.setResponseListener(this)
    }


    fun setUdpResponseListener(listener: UdpResponseListener) {
        this.udpResponseListener = listener
    }

    suspend fun sendMessage(requestMsg: String) {
        if (udpConnection.isSocketNotCreated()) {
            udpConnection.createSocket()
            udpRx.startRx()

            // Gives the newly launched receive coroutine a short start before the first packet
            // goes out.
            delay(10)
        }

        val sendBuffer = requestMsg.toByteArray()

        val sendDatagramPacket = DatagramPacket(sendBuffer, sendBuffer.size,
                InetAddress.getByName(UdpConstant.AIRPURIFIER_DIRECT_MODE_IP), UdpConstant.UDP_PORT)
        LOG(tag, "Send Packet: $requestMsg")

        udpConnection.sendPacket(sendDatagramPacket)
    }

    override fun onResponse(data: String) {
        // Malformed JSON makes Gson throw. The exception propagates into UdpRx's loop, which
        // catches it, ends the loop and closes the socket.
        val udpRxPacket = gson.fromJson(data, UdpRxResponse::class.java)
        udpRxPacket?.let { packet ->
            val header = packet.header
            header?.let {
                // The payload object is serialised back into a JSON string for UdpResponse.
                val udpResponse = UdpResponse(gson.toJson(packet.payload), header = header)
                // Only the NOTIFICATION type goes to onNotification; every other message type,
                // including a null one, goes to onResponse.
                if (it.msgType == MessageType.NOTIFICATION.type) {
                    udpResponseListener?.onNotification(udpResponse)
                } else {
                    udpResponseListener?.onResponse(udpResponse)
                }
            }
        }
    }

    override fun closeUdp() {
        udpConnection.closeUdpSocket()
    }

    /**
     * Stops the loop and closes the socket only if UdpRx has a receive loop recorded.
     */
    fun abort() {
        udpRx.stopRx()
    }
}
