/*
 * Pairs a required UdpHeader with an optional payload kept as a raw string.
 */
package com.landarex.airpurifier.udp.model

data class UdpResponse(var payload: String? = null, var header: UdpHeader)
