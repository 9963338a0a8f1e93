/*
 * Registration outcome: a single Success object, or Error holding an integer code.
 */
package com.landarex.airpurifier.qr

sealed class RegisterDeviceResult {
    data object Success : RegisterDeviceResult()
    data class Error(val errorCode: Int) : RegisterDeviceResult()
}
