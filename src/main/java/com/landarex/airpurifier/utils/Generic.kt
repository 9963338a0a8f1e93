/*
 * Debug and error logging that reaches Logcat only while LOG_ENABLED is true.
 */
package com.landarex.airpurifier.utils

import android.util.Log

var LOG_ENABLED = false

fun LOG(TAG: String, msg: String) {
    if (LOG_ENABLED) Log.d(TAG, msg)
}

fun LOGE(TAG: String, msg: String) {
    if (LOG_ENABLED) Log.e(TAG, msg)
}
