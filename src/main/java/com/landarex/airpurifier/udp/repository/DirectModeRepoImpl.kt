/*
 * Runs a device's direct mode over UDP: each public call sends one command through the data source
 * and, where a reply is expected, parses its payload with Gson into a DirectModeResult. connectUdp
 * starts the connection cycle: an OK status sets the shared state to CONNECTED, starts a 60 s ping
 * timer and emits the status on _udpConnect, while a bad status or certain errors schedule a
 * delayed reconnect. The disconnectGracefully flag, set by cleanUp, keeps later errors and pending
 * connects from reviving the link. The ping timer, reconnect job and flag are shared by all these
 * paths.
 */
package com.landarex.airpurifier.udp.repository

import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.models.cloud.DeviceInfo
import com.landarex.airpurifier.models.udpreq.ApConfigReq
import com.landarex.airpurifier.models.udpreq.SetDeviceLabelReq
import com.landarex.airpurifier.udp.DirectModeDataSourceResult
import com.landarex.airpurifier.udp.DirectModeResult
import com.landarex.airpurifier.udp.UdpError
import com.landarex.airpurifier.udp.constant.UdpConstant
import com.landarex.airpurifier.udp.constant.UdpGenerics
import com.landarex.airpurifier.udp.datasource.DirectModeDataSource
import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FirmwareInfo
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.ConnectionStatus
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.SetWifiConfigReq
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.WiFiConfigurations
import com.landarex.airpurifier.ui.home.direct.DeviceStatusGet
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.LOGE
import com.google.gson.Gson

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DirectModeRepoImpl @Inject constructor(
    internal val dataSource: DirectModeDataSource
) : DirectModeRepository {

    /**
     * Used as the log tag on every LOG and LOGE line.
     */
    internal val tag = this.javaClass.simpleName
    /**
     * Unbounded scope that is never cancelled; it runs pings, reconnects and the cleanUp teardown.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    internal val gson = Gson()
    /**
     * Without replay, only collectors already subscribed when emit runs receive the connect
     * status.
     */
    private val _udpConnect = MutableSharedFlow<Int>()
    /**
     * Stays true from cleanUp until the next connectUdp; while true, timeouts do not reconnect and
     * a pending post-connect step stops early.
     */
    private var disconnectGracefully = false
    private var reconnectJob: Job? = null

    /**
     * Volatile because the Timer thread, IO coroutines and the caller all read or replace it.
     */
    @Volatile
    private var pingTimer: Timer? = null

    override fun observeUdpConnection() = _udpConnect

    // Handle initial connection and keep alive ping
    override suspend fun connectUdp(): DirectModeResult<Any?> {
        // Clears the cleanUp flag so that this attempt and its errors may schedule reconnects
        // again.
        disconnectGracefully = false
        // Stopping first means a reconnect never leaves two ping timers running.
        stopPingTimer()
        val udpCallResult = sendRequestForResponse<Any?, Any?>(UdpConstant.CMD_CONNECT)
        if (udpCallResult is DirectModeResult.Success<*>) {
            // Only a Success reaches here, but its header status is still checked before CONNECTED
            // is set.
            onUdpConnectionSuccess(udpCallResult.responseHeader.status)
        }
        return udpCallResult
    }

    override suspend fun disconnectUdp() =
        sendRequest(UdpConstant.CMD_DISCONNECT)

    override suspend fun sendPing() = sendRequest(UdpConstant.CMD_PING)

    override suspend fun sendObserveRequest() =
        sendRequestForResponse<Any, Any>(UdpConstant.CMD_OBSERVE_DATA)

    override suspend fun setDeviceLabel(label: String) =
        sendRequestForResponse<SetDeviceLabelReq, Any>(
            UdpConstant.CMD_SET_DEVICE_LABEL,
            SetDeviceLabelReq(label)
        )


    override suspend fun getDeviceData() =
        sendRequestForResponse<Any?, DeviceStatusGet>(
            UdpConstant.CMD_GET_DEVICE_DATA
        )

    /**
     * The reply payload is parsed as Any?, so the caller gets Gson's generic form rather than a
     * typed object.
     */
    override suspend fun <T> setDeviceData(req: T) =
        sendRequestForResponse<Any?, Any?>(UdpConstant.CMD_SET_DEVICE_DATA, req)

    override suspend fun sendDeObserveRequest() =
        sendRequest(UdpConstant.CMD_DEOBSERVE_DATA)

    override suspend fun getWiFiConfiguration() =
        sendRequestForResponse<Any?, WiFiConfigurations>(
            UdpConstant.CMD_GET_WIFI_CONFG,
            null
        )

    override suspend fun setHomeWiFiConfigurationRequest(req: SetWifiConfigReq) =
        sendRequestForResponse<SetWifiConfigReq, Any?>(
            UdpConstant.CMD_SET_WIFI_CONFG,
            req
        )

    override suspend fun checkConnectivityRequest() =
        sendRequestForResponse<Any?, ConnectionStatus>(
            UdpConstant.CMD_CHK_CONNECTIVITY,
            null
        )

    override suspend fun getDeviceInfo() =
        sendRequestForResponse<Any?, DeviceInfo>(
            UdpConstant.CMD_DEVICE_INFO,
            null
        )

    /**
     * Sends on the same command as setHomeWiFiConfigurationRequest; only the body type,
     * ApConfigReq, differs.
     */
    override suspend fun changePassword(req: ApConfigReq) =
        sendRequestForResponse<ApConfigReq, Any?>(
            UdpConstant.CMD_SET_WIFI_CONFG,
            req
        )

    override suspend fun getFirmwareInfo() =
        sendRequestForResponse<Any?, FirmwareInfo>(
            UdpConstant.CMD_GET_FIRMWARE_INFO,
            null
        )

    override suspend fun updateFirmware() =
        sendRequestForResponse<Any?, Any?>(UdpConstant.CMD_UPDATE_FIRMWARE, null)

    // Handle udp connection on success / error - start / stop ping, reconnect, state update
    private suspend fun onUdpConnectionSuccess(status: Int?) {
        // A null status counts as a failure, the same as any code other than UDP_OK.
        if (status == null || status != UdpGenerics.UdpStatusCode.UDP_OK.code) {
            setConnectionStatus(DirectModeGenerics.ConnectionStatus.IDLE)
            reconnect()
        } else {
            setConnectionStatus(DirectModeGenerics.ConnectionStatus.CONNECTED)
            // Waits 3 s after the state turns CONNECTED before pinging starts and observers hear
            // of the connection; a cleanUp during the wait leaves both out.
            delay(3000L)
            if (disconnectGracefully) return
            pingToAirPurifier()
            this._udpConnect.emit(status)
        }
    }

    /**
     * Called from sendRequestForResponse whenever the data source reports an error; the state
     * drops to IDLE before the error type is examined.
     */
    internal fun onUdpConnectionError(udpError: UdpError) {
        setConnectionStatus(DirectModeGenerics.ConnectionStatus.IDLE)
        when (udpError) {
            UdpError.UDP_TIME_OUT_ERROR -> {
                stopPingTimer()
                // No reconnect once cleanUp has let the link go.
                if (!disconnectGracefully) reconnect()
            }
            UdpError.UDP_CONNECTION_ERROR -> {
                stopPingTimer()
            }
            // After one reconnect is scheduled, the flag is set so that a repeated NOT_FOUND does
            // not stack more retries; the connectUdp that reconnect later runs clears the flag
            // again.
            UdpError.UDP_NOT_FOUND_ERROR -> {
                if (!disconnectGracefully) {
                    reconnect()
                    disconnectGracefully = true
                }
            }
            else -> {}
        }
    }

    /**
     * Sets the flag before anything else, so an error raised during the teardown requests below
     * does not trigger a reconnect.
     */
    override fun cleanUp() {
        LOG(tag, "DISCONNECTING UDP")
        disconnectGracefully = true
        stopPingTimer()
        setConnectionStatus(DirectModeGenerics.ConnectionStatus.IDLE)
        reconnectJob?.cancel()
        reconnectJob = null
        // cleanUp is not suspending, so the goodbye commands run in the background scope and the
        // method returns at once.
        coroutineScope.launch {
            deObserveAndDisconnect()
        }
    }

    // Base Function for UDP Operations with no server response
    private suspend fun sendRequest(command: String) : Unit =
        withContext(Dispatchers.IO) {
            // Passes null for both extra arguments; this path ignores any reply.
            dataSource.sendRequest(command, null, null)
        }

    // Base Function for UDP Operations with response
    private suspend inline fun <reified T, reified R> sendRequestForResponse(
        command: String,
        payload: T? = null
    ) = withContext(Dispatchers.IO) {
        // Any thrown exception but a cancellation, including a Gson parse failure, becomes a
        // generic Error and skips the error handling that stops pings or reconnects.
        return@withContext try {
            LOG(tag, command)
            // The data source returns a Success carrying the parsed header and raw JSON payload,
            // or an Error carrying a UdpError.
            when (val result =
                dataSource.sendRequest(command, payload)) {
                // Data packet received as a response for the requested operation from UDP Server
                is DirectModeDataSourceResult.Success -> {
                    LOG(tag, "$command SUCCESS")
                    // reified R gives Gson the runtime class; for example, with R as DeviceInfo a
                    // JSON body becomes a DeviceInfo and the header keeps the status code.
                    DirectModeResult.Success(
                        gson.fromJson(result.udpResponse.payload, R::class.java),
                        result.udpResponse.header
                    )
                }
                // Error occurred during UDP Operation
                is DirectModeDataSourceResult.Error -> {
                    LOGE(tag, "$command ERROR:: ${result.error.name}")
                    onUdpConnectionError(result.error)
                    DirectModeResult.Error(result.error.name)
                }
            }
        } catch (e: Exception) {
            // Rethrown so that cancelling a caller's coroutine still cancels the request.
            if (e is CancellationException) throw e
            LOGE(tag, "Exception: $e")
            DirectModeResult.Error()
        }
    }

    // Handle connection status
    private fun setConnectionStatus(status: DirectModeGenerics.ConnectionStatus) =
        DirectModeGenerics.setUdpConnectionState(status)

    // Handle timer
    internal fun stopPingTimer() {
        // cancel stops later runs, and purge removes the cancelled task from the timer's queue.
        pingTimer?.let {
            it.cancel()
            it.purge()
            LOG(tag, "PING -> stopPingTimer ")
        }
        pingTimer = null
    }

    private fun pingToAirPurifier() {

        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                // Each tick starts a new coroutine, so a slow ping does not block the Timer
                // thread.
                coroutineScope.launch {
                    sendPing()
                }
            }
        }

        try {
            // Replaces the field without cancelling an older Timer; connectUdp stops any earlier
            // one before it gets here.
            pingTimer = Timer()
            // The first ping goes out 60 s after connect, then one every 60 s.
            pingTimer?.schedule(timerTask, 60000L, 60000L)
        } catch (e: Exception) {
            LOGE(tag, "Exception[PingTimer] + ${e.localizedMessage}")
        }
    }

    // Handle Re connection
    private fun reconnect() {
        LOG(tag, "Reconnecting UDP...")
        // Cancelling first leaves at most one pending retry stored in reconnectJob.
        reconnectJob?.cancel()
        reconnectJob = coroutineScope.launch(Dispatchers.IO) {
            // Waits UDP_CONNECT_TIME before retrying; a failed connectUdp can call reconnect
            // again, so retries continue until one succeeds or cleanUp cancels the job.
            delay(UdpConstant.UDP_CONNECT_TIME)
            connectUdp()
        }
    }

    // Handle deinitialize UDP
    private suspend fun deObserveAndDisconnect() {
        // Observers are released before the disconnect command is sent, and the data source is
        // closed only after both commands have gone out.
        sendDeObserveRequest()
        disconnectUdp()
        dataSource.disconnectUdp()
    }

}
