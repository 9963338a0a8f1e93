/*
 * Gson target whose "devices" key holds a nullable list of DeviceId entries.
 */
package com.landarex.airpurifier.models.cloud

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceIdList() {

    @SerializedName("devices")
    @Expose
    var deviceIdList: List<DeviceId>? = null

}
