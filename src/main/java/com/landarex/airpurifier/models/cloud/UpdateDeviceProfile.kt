/*
 * Request body with label defaulting to "Updated" and deviceId to an empty string.
 */
package com.landarex.airpurifier.models.cloud

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateDeviceProfile {

    @SerializedName("label")
    @Expose
    var label: String = "Updated"

    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = ""

}
