/*
 * Request body that carries the desired power on or off state.
 */
package com.landarex.airpurifier.ui.dashboard

data class PowerOnOffReq(val state: Boolean)
