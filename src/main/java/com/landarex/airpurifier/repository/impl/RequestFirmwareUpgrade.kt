/*
 * Forwards deviceId to apiService.upgradeFirmware and returns its body-less Response unchanged.
 */
package com.landarex.airpurifier.repository.impl

import retrofit2.Response

suspend fun ApiRepoImpl.requestFirmwareUpgrade(deviceId: String): Response<Void> {
	return apiService.upgradeFirmware(deviceId)
}
