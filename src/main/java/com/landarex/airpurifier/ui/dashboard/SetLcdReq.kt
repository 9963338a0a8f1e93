/*
 * Request body that carries the desired LCD on or off state.
 */
package com.landarex.airpurifier.ui.dashboard

data class SetLcdReq(val lcd: Boolean)
