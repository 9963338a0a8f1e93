/*
 * Outcome of loading the cloud device list: the devices, or an integer error code.
 */
package com.landarex.airpurifier.ui.home.cloud

import com.landarex.airpurifier.models.cloud.CloudDevice

sealed class DeviceListResult {

    data class Success(val deviceList: ArrayList<CloudDevice>) : DeviceListResult()
    data class Error(val errorCode: Int) : DeviceListResult()

}
