/*
 * Passes deviceId and userId to apiService.getSingleDeviceData and returns its Response for the
 * caller to check.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.models.cloud.CloudDevice
import retrofit2.Response

suspend fun ApiRepoImpl.fetchSingleDeviceData(deviceId: String,
											  userId: String): Response<CloudDevice> {
	return apiService.getSingleDeviceData(deviceId, userId)
}
