/*
 * Carries either a parsed UDP response or the kind of UDP failure from the direct-mode data
 * source.
 */
package com.landarex.airpurifier.udp

import com.landarex.airpurifier.udp.model.UdpResponse

sealed class DirectModeDataSourceResult {

    data class Success(val udpResponse: UdpResponse) : DirectModeDataSourceResult()
    data class Error(val error: UdpError) : DirectModeDataSourceResult()
}
