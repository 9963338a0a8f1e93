/*
 * Maps each fan mode and sleep-timer choice to the numeric code that its toString returns: modes
 * use 1 to 5, timers use their hour count, and NEVER uses 0.
 */
package com.landarex.airpurifier.ui.dashboard

enum class DashBoardItem {
    AUTO_MODE,
    NIGHT_MODE,
    STANDARD_MODE,
    FAST_MODE,
    POLLEN_MODE,
    ONE_HOUR,
    TWO_HOUR,
    FOUR_HOUR,
    EIGHT_HOUR,
    NEVER ;
    override fun toString() = when(this) {
        AUTO_MODE ,
        ONE_HOUR -> "1"
        NIGHT_MODE ,
        TWO_HOUR -> "2"
        STANDARD_MODE -> "3"
        FAST_MODE ,
        FOUR_HOUR -> "4"
        POLLEN_MODE -> "5"
        EIGHT_HOUR -> "8"
        NEVER -> "0"
    }
}
