/*
 * Passes the device id, user id and an untyped request body straight to apiService.setDeviceData.
 */
package com.landarex.airpurifier.repository.impl

suspend fun ApiRepoImpl.setDeviceDataCall(
        deviceId: String,
        userId: String,
        req: Any
) =
        apiService.setDeviceData(deviceId, userId, req)
