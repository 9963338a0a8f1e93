/*
 * Gson model of a FOTA notification; fotaState is null when the field is absent.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade

import com.google.gson.annotations.SerializedName

class FotaStatus {

    @SerializedName("fotaState")
    var fotaState: Int? = null
}
