/*
 * Holds one text value shown in a device detail row.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo

import java.io.Serializable

class DeviceInfoChildDataItem(var childName: String) : Serializable
