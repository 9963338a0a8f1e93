/*
 * Outcome of sending home Wi-Fi credentials; neither case carries any data.
 */
package com.landarex.airpurifier.ui.container.direct.devicewificonfig

sealed class SetWifiConfigResult {
    data object Success : SetWifiConfigResult()

    data object Error : SetWifiConfigResult()
}
