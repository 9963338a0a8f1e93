/*
 * Holds a continuation waiting for a DirectModeDataSourceResult and a timer task kept beside it.
 */
package com.landarex.airpurifier.udp.model

import com.landarex.airpurifier.udp.DirectModeDataSourceResult
import java.util.TimerTask
import kotlin.coroutines.Continuation

class DirectModeResponseParams {
    var continuation: Continuation<in DirectModeDataSourceResult>? = null
    var timerTask: TimerTask? = null
}
