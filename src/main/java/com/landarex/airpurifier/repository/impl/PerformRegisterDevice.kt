/*
 * Passes userId and the CloudDevReg request to apiService.cloudDeviceReg, returning an untyped
 * Response<Any>.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.models.cloud.CloudDevReg
import retrofit2.Response

suspend fun ApiRepoImpl.performRegisterDevice(userId: String,
											  req: CloudDevReg): Response<Any> {
	return apiService.cloudDeviceReg(userId, req)
}
