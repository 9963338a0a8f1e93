/*
 * Outcome of a device info request: Success holds the list, Error a code and list size.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo

import com.landarex.airpurifier.models.cloud.DeviceInfo

sealed class DeviceInfoResult {
    data class Success(val deviceInfoList: java.util.ArrayList<DeviceInfo>) : DeviceInfoResult()
    data class Error(val errorCode: Int, val respListSize: Int) : DeviceInfoResult()
}
