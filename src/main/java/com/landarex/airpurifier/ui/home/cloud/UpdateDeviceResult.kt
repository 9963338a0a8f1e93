/*
 * Device update outcome: Success with a nullable id and a label, or Error.
 */
package com.landarex.airpurifier.ui.home.cloud

sealed class UpdateDeviceResult {
    data class Success(val deviceId: String?, val label: String) : UpdateDeviceResult()
    data object Error : UpdateDeviceResult()
}
