/*
 * Outcome of a firmware info request: firmware info that may be null on success, or an error code.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade

sealed class GetFirmwareInfoResult {
    data class Success(val firmwareInfo: FirmwareInfo?) : GetFirmwareInfoResult()
    data class Error(val errorCode: Int) : GetFirmwareInfoResult()
}
