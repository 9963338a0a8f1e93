package com.landarex.airpurifier.ui.container.core.firmwareupgrade

/**
 * Milliseconds before back navigation is allowed again during an upgrade: 10 s.
 */
const val SCREEN_RELEASE_TIME = 10000L
const val DEVICE_FOTA_TIME_CLOUD = 10000L
