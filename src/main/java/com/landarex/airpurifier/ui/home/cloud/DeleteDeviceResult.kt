/*
 * Outcome of a device deletion: the affected device id, or an error type.
 */
package com.landarex.airpurifier.ui.home.cloud

sealed class DeleteDeviceResult {

    data class Success(val deviceId: String?) : DeleteDeviceResult()

    data class Error(val error: ErrorType) : DeleteDeviceResult()

}
