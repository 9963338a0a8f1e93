/*
 * Extension that stops voice listening and collapses the sheet through stopS2TListening.
 */
package com.landarex.airpurifier.ui.dashboard

internal fun DashboardActivity.stopVoiceListeningAfterStart() {
    stopS2TListening()
}
