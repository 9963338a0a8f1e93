/*
 * Gson-mapped firmware status for one device: whether an update exists, plus its current and next
 * version strings.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade

import com.google.gson.annotations.SerializedName

class FirmwareInfo {
    @SerializedName("updateAvailable")
    var updateAvailable: Boolean? = null

    @SerializedName("curVersion")
    var curVersion: String = ""

    @SerializedName("nextVersion")
    var nextVersion: String = ""
}
