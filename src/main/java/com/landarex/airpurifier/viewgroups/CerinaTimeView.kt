package com.landarex.airpurifier.viewgroups

/**
 * Private to this file, so the same name in ForusTimeView.kt does not clash.
 */
private const val TIME_PICKER_MINUTE_INTERVAL = 5
