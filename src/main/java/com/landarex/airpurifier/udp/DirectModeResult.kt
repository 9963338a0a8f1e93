/*
 * Outcome of a direct-mode call: the typed data with its response header, or an error message.
 */
package com.landarex.airpurifier.udp

import com.landarex.airpurifier.udp.model.UdpHeader

sealed class DirectModeResult<out R> {

    data class Success<out T>(val data: T, val responseHeader: UdpHeader) : DirectModeResult<T>()
    data class Error(val error: String = "") : DirectModeResult<Nothing>()
}
