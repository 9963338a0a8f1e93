/*
 * Extension that stops speech listening and collapses the dashboard bottom sheet.
 */
package com.landarex.airpurifier.ui.dashboard

internal fun DashboardActivity.stopSpeechToTextListening() {
    stopS2TListening()
}
