/*
 * Outcome of a connectivity check; Success carries the device's reported connection state, which
 * may be null.
 */
package com.landarex.airpurifier.ui.container.direct.devicewificonfig

sealed class CheckConnectivityResult {

    data class Success(val connectionState: Int?) : CheckConnectivityResult()

    data object Error : CheckConnectivityResult()
}
