package com.landarex.airpurifier.ui.dashboard

/** request for Onoff TimerOFF*/
data class SetTimerOffReq(val timerOff:String?)
