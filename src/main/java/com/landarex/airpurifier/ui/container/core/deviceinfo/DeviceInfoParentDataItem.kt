/*
 * A serializable group that holds a parent name and its list of child items.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo

import java.io.Serializable

class DeviceInfoParentDataItem(var parentName: String?, var childDataItems: ArrayList<DeviceInfoChildDataItem>?) : Serializable
