/*
 * Sends an updated device profile through apiService, taking the device id from the profile
 * itself.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.models.cloud.UpdateDeviceProfile
import retrofit2.Response

/**
 * deviceId must be set: if it is null, the !! throws NullPointerException before any request is
 * sent.
 */
suspend fun ApiRepoImpl.updateDeviceCall(
        updateReq: UpdateDeviceProfile,
        userId: String
): Response<UpdateDeviceProfile> = apiService.updateDevice(
        updateReq.deviceId!!,
        userId,
        updateReq
)
