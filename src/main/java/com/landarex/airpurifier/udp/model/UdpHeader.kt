/*
 * Mutable header fields for a UDP message, each optional and null by default.
 */
package com.landarex.airpurifier.udp.model

data class UdpHeader(
    var cmd: String? = null,
    var msgType: String? = null,
    var appId: String? = null,
    var msgId: String? = null,
    var status: Int? = null
)
