/*
 * Passes an LCD settings request for one device and user to apiService.setDeviceDataLcd and
 * returns its result.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.ui.dashboard.SetLcdReq

suspend fun ApiRepoImpl.setDeviceDataLcdCall(
    deviceId: String,
    userId: String,
    req: SetLcdReq
) =
    apiService.setDeviceDataLcd(deviceId, userId, req)
