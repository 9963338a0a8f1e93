/*
 * Carries a device ID, a heading and a message; Gson maps each property to the JSON key of the
 * same name.
 */
package com.landarex.airpurifier.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedBack(
    @Expose
    @SerializedName("deviceId")
    var deviceId: String? = null,

    @Expose
    @SerializedName("heading")
    var heading: String? = null,

    @Expose
    @SerializedName("message")
    var message: String? = null
)
