package com.landarex.airpurifier.ui.dashboard

/** request for Onoff childlock*/
data class ChildLockOnOffReq(val childLock:Boolean)
