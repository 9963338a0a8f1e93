/*
 * Device-list request outcome: an error code, or a possibly null device list.
 */
package com.landarex.airpurifier.ui.container.cloud.raisecomplaint

import com.landarex.airpurifier.models.cloud.CloudDevice

sealed class GetDeviceListResult {
    data class Error(val errorCode: Int) : GetDeviceListResult()
    data class Success(val cloudDeviceList: List<CloudDevice>?) : GetDeviceListResult()
}
