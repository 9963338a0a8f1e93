package com.landarex.airpurifier.models.cloud

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoiceDevice {

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null

    @SerializedName("deviceLabel")
    @Expose
    var deviceLabel: String? = null

    // Which row the user picked on the screen; not part of the cloud's JSON.
    @Transient
    var isSelected: Boolean = false

}
