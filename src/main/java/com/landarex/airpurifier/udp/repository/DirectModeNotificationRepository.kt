/*
 * Contract for getting two shared streams of device notifications: one of device status updates
 * and one of firmware-upgrade status updates.
 */
package com.landarex.airpurifier.udp.repository

import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FotaStatus
import com.landarex.airpurifier.ui.home.direct.DeviceStatusGet
import kotlinx.coroutines.flow.SharedFlow

interface DirectModeNotificationRepository {
    suspend fun observeDataNotification(): SharedFlow<DeviceStatusGet>
    suspend fun observeFotaNotification(): SharedFlow<FotaStatus>
}
