package com.landarex.airpurifier.ui.dashboard

/** request for Onoff anion*/
data class SetAnionOnOffReq(val anion: Boolean)
