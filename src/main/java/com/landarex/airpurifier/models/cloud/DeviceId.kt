/*
 * Wraps one nullable deviceId, which Gson maps to the key deviceId.
 */
package com.landarex.airpurifier.models.cloud

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceId {

    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null

}
