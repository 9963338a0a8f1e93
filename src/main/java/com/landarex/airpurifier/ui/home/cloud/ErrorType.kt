/*
 * Lets delete observers tell timed-out failures apart from other errors.
 */
package com.landarex.airpurifier.ui.home.cloud

enum class ErrorType {
    TimeOut,
    Error
}
