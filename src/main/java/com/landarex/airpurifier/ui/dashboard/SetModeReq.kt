package com.landarex.airpurifier.ui.dashboard

/** request for Mode*/
data class SetModeReq(val mode:Int?)
