/*
 * Categories of failure that a direct-mode UDP request can report.
 */
package com.landarex.airpurifier.udp

enum class UdpError {
    UDP_TIME_OUT_ERROR,
    UDP_NOT_FOUND_ERROR,
    UDP_CONNECTION_ERROR
}
