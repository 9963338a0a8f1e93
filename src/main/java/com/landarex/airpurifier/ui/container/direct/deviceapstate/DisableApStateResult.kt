/*
 * Outcome of disabling the device's access point; neither case carries data.
 */
package com.landarex.airpurifier.ui.container.direct.deviceapstate

sealed class DisableApStateResult {
    data object Success : DisableApStateResult()
    data object Error : DisableApStateResult()
}
