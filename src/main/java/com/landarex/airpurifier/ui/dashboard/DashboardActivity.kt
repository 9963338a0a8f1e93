package com.landarex.airpurifier.ui.dashboard

/**
 * Each key's value is its own name, so the keys stay distinct.
 */
const val DashBoardActivity_DEVICE = "DashBoardActivity_DEVICE"
const val DashBoardActivity_DEVICE_ID_LIST = "DashBoardActivity_DEVICE_ID_LIST"
