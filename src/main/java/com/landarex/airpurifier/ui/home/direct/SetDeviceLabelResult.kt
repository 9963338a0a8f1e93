/*
 * Result of a label change: Success with the device id and label, or Error.
 */
package com.landarex.airpurifier.ui.home.direct

sealed class SetDeviceLabelResult {
    data class Success(val deviceId: String?, val label: String) : SetDeviceLabelResult()
    data object Error : SetDeviceLabelResult()
}
