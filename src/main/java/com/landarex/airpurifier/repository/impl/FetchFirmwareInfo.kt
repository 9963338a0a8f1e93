/*
 * Forwards deviceId and userId to apiService.getFirmwareInfo and returns its Response unchanged
 * for the caller to check.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FirmwareInfo
import retrofit2.Response

suspend fun ApiRepoImpl.fetchFirmwareInfo(deviceId: String,
										  userId: String): Response<FirmwareInfo> {
	return apiService.getFirmwareInfo(deviceId, userId)
}
