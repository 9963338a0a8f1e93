/*
 * Feedback submission outcome: an error code, or a data-less Success.
 */
package com.landarex.airpurifier.ui.container.cloud.raisecomplaint

sealed class SubmitFeedbackResult {
    data class Error(val errorCode: Int) : SubmitFeedbackResult()
    data object Success : SubmitFeedbackResult()
}
