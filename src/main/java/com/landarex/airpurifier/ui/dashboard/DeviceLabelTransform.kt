/*
 * Function value that maps a device to its label, which may be null.
 */
package com.landarex.airpurifier.ui.dashboard

import com.landarex.airpurifier.ui.home.core.DeviceListUI

internal val DeviceLabelTransform = { it: DeviceListUI -> it.label }
