/*
 * Splits the data source's stream of device notifications into two typed streams, one for device
 * status and one for firmware-upgrade status. The constructor starts a collector on an
 * IO-dispatcher scope. For each message, the collector reads the header command and parses the
 * JSON payload with Gson into the matching type before emitting it. Pong messages are only logged,
 * and other commands are dropped. Callers reach the streams through the two observe methods, which
 * have no replay, so a value emitted while nobody is collecting is lost.
 */
package com.landarex.airpurifier.udp.repository

import com.landarex.airpurifier.udp.constant.UdpConstant
import com.landarex.airpurifier.udp.datasource.DirectModeDataSource
import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FotaStatus
import com.landarex.airpurifier.ui.home.direct.DeviceStatusGet
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.LOGE
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class DirectModeNotificationRepoImpl @Inject constructor(private val dataSource: DirectModeDataSource) : DirectModeNotificationRepository {
    private val tag = this::class.java.simpleName
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private val gson = Gson()

    private val _fotaNotificationFromDeviceFlow = MutableSharedFlow<FotaStatus>()
    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the value, so
     * one slow subscriber stalls the whole collection loop.
     */
    private val _dataNotificationFromDeviceFlow = MutableSharedFlow<DeviceStatusGet>()

    init {
        observeDeviceNotifications()
    }

    private fun observeDeviceNotifications(){
        coroutineScope.launch {
            dataSource.notificationFromDeviceFlow.collect{ udpRxResponse ->
                // A notification that fails, such as one with malformed JSON, is logged and
                // skipped; collection goes on with the next.
                try {
                    when(udpRxResponse.header.cmd){
                        UdpConstant.CMD_DATA_NOTIFICATION -> {
                        LOG(tag, "NOTIFY DATA")
                            // Gson returns null for a null or empty payload, and run then skips
                            // the emit.
                            gson.fromJson(udpRxResponse.payload, DeviceStatusGet::class.java)?.run {
                                _dataNotificationFromDeviceFlow.emit(this)
                            }
                        }
                        UdpConstant.CMD_FOTA_NOTIFICATION -> {
                            LOG(tag, "NOTIFY FOTA")
                            gson.fromJson(udpRxResponse.payload, FotaStatus::class.java)?.run {
                                _fotaNotificationFromDeviceFlow.emit(this)
                            }
                        }
                        UdpConstant.CMD_PONG->{
                            LOG(tag, "NOTIFY PONG")
                        }
                        else ->{

                        }
                    }
                } catch (e: Exception) {
                    LOGE(tag, "Exception: $e")
                }
            }
        }
    }

    /**
     * Returns the same shared flow on every call, and nothing here actually suspends.
     */
    override suspend fun observeDataNotification(): SharedFlow<DeviceStatusGet> {
        return _dataNotificationFromDeviceFlow
    }

    override suspend fun observeFotaNotification(): SharedFlow<FotaStatus> {
        return _fotaNotificationFromDeviceFlow
    }
}
