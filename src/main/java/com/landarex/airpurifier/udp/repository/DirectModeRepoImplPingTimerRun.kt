/*
 * Sends a ping while the UDP link is up, and otherwise stops the ping timer.
 */
package com.landarex.airpurifier.udp.repository

import com.landarex.airpurifier.constant.DirectModeGenerics

private suspend fun DirectModeRepoImpl.pingTimerRun() {
    if (DirectModeGenerics.isUdpConnected()) {
        sendPing()
    } else {
        stopPingTimer()
    }
}
