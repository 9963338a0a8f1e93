/*
 * The two outcomes of a device data write that SwitchToCloudFragment reacts to.
 */
package com.landarex.airpurifier.ui.container.cloud.accesspointinfo

sealed class SetDeviceDataResult {
    data object Success : SetDeviceDataResult()
    data object UdpConflict : SetDeviceDataResult()
}
