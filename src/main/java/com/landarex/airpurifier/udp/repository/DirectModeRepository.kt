/*
 * Declares the suspend operations for talking to a device directly over local UDP. Each returns a
 * DirectModeResult, which is either a typed success or an error. The methods cover connecting,
 * observing pushed updates, reading and writing device state, Wi-Fi setup, device info, the
 * password, firmware and the label.
 */
package com.landarex.airpurifier.udp.repository

import com.landarex.airpurifier.models.cloud.DeviceInfo
import com.landarex.airpurifier.models.udpreq.ApConfigReq
import com.landarex.airpurifier.udp.DirectModeResult
import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FirmwareInfo
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.ConnectionStatus
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.SetWifiConfigReq
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.WiFiConfigurations
import com.landarex.airpurifier.ui.home.direct.DeviceStatusGet

import kotlinx.coroutines.flow.MutableSharedFlow

interface DirectModeRepository {

    //Connect local UDP with Device AP
    suspend fun connectUdp(): DirectModeResult<Any?>
    /**
     * Returns the mutable flow itself, so collectors receive connection state as Int values and
     * any holder can also emit into it.
     */
    fun observeUdpConnection(): MutableSharedFlow<Int>
    suspend fun disconnectUdp()
    fun cleanUp()

    //Register/Release observe request
    suspend fun sendObserveRequest(): DirectModeResult<Any>
    suspend fun sendDeObserveRequest()

    //Get Device data From device
    suspend fun getDeviceData(): DirectModeResult<DeviceStatusGet>
    /**
     * Generic over the request type, so any request object can be sent, but the result carries no
     * typed payload.
     */
    suspend fun <T> setDeviceData(req: T): DirectModeResult<Any?>

    //WiFi config related request
    suspend fun checkConnectivityRequest(): DirectModeResult<ConnectionStatus>
    suspend fun getWiFiConfiguration(): DirectModeResult<WiFiConfigurations>
    suspend fun setHomeWiFiConfigurationRequest(req: SetWifiConfigReq): DirectModeResult<Any?>

    //Device Info config related request
    suspend fun getDeviceInfo(): DirectModeResult<DeviceInfo>
    suspend fun changePassword(req: ApConfigReq): DirectModeResult<Any?>
    suspend fun getFirmwareInfo(): DirectModeResult<FirmwareInfo>
    suspend fun updateFirmware(): DirectModeResult<Any?>

    suspend fun setDeviceLabel(label: String): DirectModeResult<Any>

    /**
     * Returns nothing, so a failed ping gives the caller no result to check.
     */
    suspend fun sendPing()
}
