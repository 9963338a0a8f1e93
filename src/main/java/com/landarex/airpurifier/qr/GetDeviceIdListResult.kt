/*
 * Outcome of fetching device IDs: the DeviceIdList on success, or an integer error code.
 */
package com.landarex.airpurifier.qr

import com.landarex.airpurifier.models.cloud.DeviceIdList

sealed class GetDeviceIdListResult {
    data class Success(val deviceIdList: DeviceIdList) : GetDeviceIdListResult()
    data class Error(val errorCode: Int) : GetDeviceIdListResult()
}
