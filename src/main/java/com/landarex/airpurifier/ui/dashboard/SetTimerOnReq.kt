package com.landarex.airpurifier.ui.dashboard

/** request for Onoff TimerON*/
data class SetTimerOnReq(val timerOn:String?)
