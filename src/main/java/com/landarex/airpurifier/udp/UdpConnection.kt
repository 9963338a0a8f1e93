/*
 * Holds the one shared DatagramSocket that callers create, send and receive through, and close.
 * While no socket exists, every send or receive does nothing, so createSocket must run first.
 */
package com.landarex.airpurifier.udp

import com.landarex.airpurifier.utils.LOG

import java.net.DatagramPacket
import java.net.DatagramSocket

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class UdpConnection @Inject constructor() {

    private val tag: String = this::class.java.simpleName
    private var mUdpSocket: DatagramSocket? = null
    private val mutex = Mutex()

    fun sendPacket(packet: DatagramPacket) {
        mUdpSocket?.send(packet)
    }

    fun receivePacket(packet: DatagramPacket) {
        // Blocks the calling thread until a datagram arrives or the socket's timeout, if one is
        // set, elapses.
        mUdpSocket?.receive(packet)
    }

    // True when there is no socket or it is not bound to a local port
    suspend fun isSocketNotCreated(): Boolean {
        mutex.withLock {
            // DatagramSocket reports a localPort of -1 once it has been closed.
            return mUdpSocket == null || mUdpSocket!!.localPort == -1
        }
    }

    fun createSocket() {
        mUdpSocket = DatagramSocket().also {
            LOG(tag, "Socket created")
        }
    }

    fun closeUdpSocket() {
        LOG(tag, "Closing UDP socket")
        mUdpSocket?.close()
        mUdpSocket = null
    }

    fun isSocketClosed(): Boolean {
        return mUdpSocket?.isClosed ?: true
    }
}
