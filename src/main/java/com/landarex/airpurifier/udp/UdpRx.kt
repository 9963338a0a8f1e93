/*
 * Runs a background receive loop on the IO dispatcher that reads datagrams from the shared
 * UdpConnection, turns each into trimmed text and hands any non-empty text to the one registered
 * listener. startRx replaces a running loop, and stopRx cancels it and asks the listener to close
 * the socket, so the listener must be set first for the socket to close. The rxJob field is the
 * state that both methods and the loop's cleanup share.
 */
package com.landarex.airpurifier.udp

import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.LOGE

import java.net.DatagramPacket

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Singleton
class UdpRx @Inject constructor(private val udpConnection: UdpConnection) {
    private val tag = javaClass.simpleName
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private var rxJob: Job? = null
    private var udpRxResponseListener: UdpRxResponseListener? = null
    companion object {
        private const val RECEIVE_BUFFER_SIZE = 1500
    }

    fun setResponseListener(listener: UdpRxResponseListener) {
        this.udpRxResponseListener = listener
    }

    fun startRx() {
        // Cancels an earlier loop without clearing rxJob or closing the socket, so the new loop
        // keeps reading from the same socket.
        rxJob?.cancel()

        //Start UDP Rx
        rxJob = coroutineScope.launch {
            LOG(tag, "UdpRx Started")
            try {
                while (isActive) {
                    // Each read gets a fresh buffer, so text already handed to the listener is
                    // never overwritten.
                    val receivingBuffer = ByteArray(RECEIVE_BUFFER_SIZE)
                    val receivingDatagramPacket
                            = DatagramPacket(receivingBuffer, receivingBuffer.size)

                    udpConnection.receivePacket(receivingDatagramPacket)

                    val data = receivingDatagramPacket.data
                    val originalPacket = String(data).trim { it <= ' '}
                    if (originalPacket.isNotEmpty()) {
                        LOG(tag, "Received packet: $originalPacket")
                        udpRxResponseListener?.onResponse(originalPacket)
                    }
                }
            } catch (e: Exception) {
                LOGE(tag, "Exception: ${e}")
            } finally {
                // A loop that ends by itself (an exception) clears rxJob and has the listener close
                // the socket. A cancelled one leaves both to stopRx, or to the loop startRx launched
                // in its place.
                if (isActive) stopRx()
            }
            LOG(tag, "UdpRx stopped")

            //Handle Rx connection close
            if (udpConnection.isSocketClosed()) {
                LOG(tag, "UDP socket closed")
            }
        }
    }

    fun stopRx() {
        // Does nothing when no loop is recorded, so a second call, or a call before startRx,
        // closes nothing.
        rxJob?.let {
            LOG(tag, "Stopping UdpRx")
            it.cancel()
            rxJob = null
            closeUdpSocket()
        }
    }

    private fun closeUdpSocket() {
        udpRxResponseListener?.closeUdp()
    }
}
