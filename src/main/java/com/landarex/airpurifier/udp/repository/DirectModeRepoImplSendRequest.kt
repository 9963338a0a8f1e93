package com.landarex.airpurifier.udp.repository

import com.landarex.airpurifier.udp.DirectModeDataSourceResult
import com.landarex.airpurifier.udp.DirectModeResult
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.LOGE
import kotlinx.coroutines.CancellationException

/**
 * Any thrown exception but a cancellation, including a payload that fails to parse, becomes a
 * generic Error instead of propagating.
 */
private suspend inline fun <reified R> DirectModeRepoImpl.sendRequestForResponse(command: String, payload: Any?): DirectModeResult<R> {
    return try {
        LOG(tag, command)
        // Send the request through the data source and map its result
        when (val response = dataSource.sendRequest(command, payload)) {
            is DirectModeDataSourceResult.Success -> {
                LOG(tag, "$command SUCCESS")
                // Gson parses through R::class.java, so R's own generic type arguments are lost.
                DirectModeResult.Success(
                    gson.fromJson(response.udpResponse.payload, R::class.java),
                    response.udpResponse.header
                )
            }
            is DirectModeDataSourceResult.Error -> {
                LOGE(tag, "$command ERROR:: ${response.error.name}")
                // Only data-source errors reach the connection-error handler; thrown exceptions
                // skip it.
                onUdpConnectionError(response.error)
                DirectModeResult.Error(response.error.name)
            }

        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        LOGE(tag, "Exception: $e")
        DirectModeResult.Error()
    }
}
