/*
 * Bundles the first-launch flag, stored user auth and exit mode for the launch screen.
 */
package com.landarex.airpurifier.ui.splash

import com.landarex.airpurifier.models.UserAuth

data class LauncherUiState(
    var firstLaunch: Boolean = false,
    var userAuth: UserAuth? = null,
    var mobExitMode: String? = null
)
