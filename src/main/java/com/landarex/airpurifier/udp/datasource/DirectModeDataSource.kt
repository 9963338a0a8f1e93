/*
 * Sends JSON requests to the device through UdpTx and suspends each caller until a reply, a
 * timeout or a failure resumes it. sendRequest stamps a header, stores the caller's continuation
 * and a timeout task under the command name, then sends. UdpTx calls back onResponse or
 * onNotification. Replies, timeouts and disconnects all go through resumeOperation, which removes
 * the stored entry, so whichever comes first resumes the caller once. Notifications are not
 * matched to requests; they go to notificationFromDeviceFlow.
 */
package com.landarex.airpurifier.udp.datasource

import com.landarex.airpurifier.udp.DirectModeDataSourceResult
import com.landarex.airpurifier.udp.UdpError
import com.landarex.airpurifier.udp.UdpResponseListener
import com.landarex.airpurifier.udp.UdpTx
import com.landarex.airpurifier.udp.constant.UdpConstant.Companion.API_TIMEOUT_UDP
import com.landarex.airpurifier.udp.constant.UdpGenerics
import com.landarex.airpurifier.udp.constant.UdpGenerics.Companion.lastMsgId
import com.landarex.airpurifier.udp.constant.UdpGenerics.Companion.uniqueAppId
import com.landarex.airpurifier.udp.constant.UdpGenerics.UdpStatusCode
import com.landarex.airpurifier.udp.model.DirectModeResponseParams
import com.landarex.airpurifier.udp.model.MessageType
import com.landarex.airpurifier.udp.model.UdpHeader
import com.landarex.airpurifier.udp.model.UdpRequest
import com.landarex.airpurifier.udp.model.UdpResponse
import com.landarex.airpurifier.utils.LOGE
import com.google.gson.Gson
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class DirectModeDataSource @Inject constructor(
    private val udpTx: UdpTx
) : UdpResponseListener {

    private val tag = javaClass.simpleName

    private val gson = Gson()

    private val coroutineScope = CoroutineScope(IO)
    private val mutex = Mutex()

    /**
     * Keyed by command, which is what replies are matched by. sendRequest holds a command's lock
     * until its request is answered, so a second request for that command waits for the first
     * instead of replacing its entry.
     */
    private val responseMap = ConcurrentHashMap<String, DirectModeResponseParams>()
    /**
     * There is one lock per command. Each is created on first use and kept for the life of the
     * singleton.
     */
    private val commandLocks = ConcurrentHashMap<String, Mutex>()

    // One timer thread times out every request.
    private val timer = Timer()

    // Shared flow to provide notification response of data.
    private val _notificationFromDeviceFlow = MutableSharedFlow<UdpResponse>()
    val notificationFromDeviceFlow: SharedFlow<UdpResponse> = _notificationFromDeviceFlow


    init {
        // Registering here means replies are routed to this object as soon as it is constructed.
        udpTx.setUdpResponseListener(this)
    }

    suspend fun <T> sendRequest(
        command: String, payload: T? = null
    ): DirectModeDataSourceResult = commandLocks.computeIfAbsent(command) { Mutex() }.withLock {
        // The caller stays suspended, and keeps holding the command's lock, until resumeOperation
        // resumes this continuation.
        suspendCoroutine { continuation ->
            coroutineScope.launch {
                sendRequest(command, payload, continuation)
            }
        }
    }

    /**
     * When continuation is null, the entry still times out and is removed, but no caller is
     * resumed.
     */
    suspend fun <T> sendRequest(
        command: String, payload: T? = null, continuation: Continuation<DirectModeDataSourceResult>? = null
    ) {
        try {
            val request = UdpRequest<T>()

            val header = UdpHeader().apply {
                this.cmd = command
                this.msgType = MessageType.REQUEST.type
                this.appId = uniqueAppId
                // The lock on UdpGenerics gives concurrent requests distinct ids. The id is sent
                // as text; for example, 41 becomes "41".
                this.msgId = synchronized(UdpGenerics) { ++lastMsgId }.toString()
            }

            request.header = header
            request.payload = payload

            val responseParams = DirectModeResponseParams().apply {
                this.continuation = continuation
                timerTask = object : TimerTask() {
                    override fun run() {
                        onTimeOutError(command)
                    }
                }
            }

            responseParams.timerTask?.let {
                timer.schedule(it, API_TIMEOUT_UDP)
            }

            // Replies are matched only by their cmd field, never by msgId.
            responseMap[command] = responseParams

            val requestJson = gson.toJson(request)

            udpTx.sendMessage(requestJson)

        } catch (e: Exception) {
            LOGE(tag, "Exception: $e")
            // Any failure while building or sending fails every pending request with a connection
            // error and aborts the transport.
            disconnectUdp()
        }
    }

    fun disconnectUdp() {
        for (entry in responseMap) {
            onError(entry.key, UdpError.UDP_CONNECTION_ERROR)
        }

        udpTx.abort()
    }


    override fun onResponse(udpResponse: UdpResponse) {

        val header = udpResponse.header

        // Only status 1404 produces an error. Any other status, including 1500, resolves as
        // Success carrying the whole response.
        if (header.status == UdpStatusCode.UDP_NOT_FOUND.code) {
            LOGE(tag, "UDP Connection issue 1404 ")
            onError(header.cmd.orEmpty(), UdpError.UDP_NOT_FOUND_ERROR)
        } else {
            resumeOperation(header.cmd.orEmpty(), DirectModeDataSourceResult.Success(udpResponse))
        }
    }

    override fun onNotification(udpResponse: UdpResponse) {
        // The emit runs in a coroutine so the callback does not suspend. With no replay, a
        // notification emitted while nobody collects is lost.
        coroutineScope.launch {
            _notificationFromDeviceFlow.emit(udpResponse)
        }
    }

    private fun onTimeOutError(command: String) {
        onError(command, UdpError.UDP_TIME_OUT_ERROR)
    }

    private fun onError(command: String, error: UdpError) {
        resumeOperation(command, DirectModeDataSourceResult.Error(error))
    }


    private fun resumeOperation(command: String, result: DirectModeDataSourceResult) {

        // The timer is cancelled first, so a reply that arrives in time stops the timeout. Because
        // remove returns the entry only once, a late timeout or a duplicate reply finds nothing to
        // resume.
        responseMap[command]?.timerTask?.cancel()

        coroutineScope.launch {
            mutex.withLock {
                responseMap.remove(command)?.continuation?.resume(result)
            }
        }

    }
}
