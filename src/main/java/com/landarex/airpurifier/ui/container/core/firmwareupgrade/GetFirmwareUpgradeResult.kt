/*
 * Sealed outcome of a firmware upgrade request: a data-free success, or an error carrying an
 * integer code.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade

sealed class GetFirmwareUpgradeResult{
    data object Success: GetFirmwareUpgradeResult()
    data class Error(val errorCode: Int): GetFirmwareUpgradeResult()
}
