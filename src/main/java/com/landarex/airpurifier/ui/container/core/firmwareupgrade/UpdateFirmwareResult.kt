/*
 * Sealed result of a firmware update, with one case, Success, carrying a FotaStatus.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade

sealed class UpdateFirmwareResult {
    data class Success(val fotaStatus: FotaStatus) : UpdateFirmwareResult()
}
