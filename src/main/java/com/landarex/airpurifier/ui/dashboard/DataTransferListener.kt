/*
 * Receives each refreshed device snapshot that DashboardActivity pushes to its registered
 * observers.
 */
package com.landarex.airpurifier.ui.dashboard

import com.landarex.airpurifier.ui.home.core.DeviceListUI

interface DataTransferListener {

    fun onNewDeviceDataReceived(deviceUi: DeviceListUI)
}
