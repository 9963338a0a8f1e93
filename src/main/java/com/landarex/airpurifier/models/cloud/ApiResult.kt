/*
 * Gson target for a cloud response, where each list stays null when its key is absent. The two
 * linking flags fall back to false instead. Schedule entries reuse the scheduler screen's own
 * model.
 */
package com.landarex.airpurifier.models.cloud

import com.landarex.airpurifier.ui.container.cloud.schedulerhome.SchedulerModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApiResult {

    @SerializedName("devices")
    @Expose
    var cloudDeviceList: List<CloudDevice>? = null

    @SerializedName("devicesInfo")
    @Expose
    var devicesInfo: List<DeviceInfo >?= null

    @SerializedName("alexaLinked")
    @Expose
    var alexaLinked: Boolean = false

    @SerializedName("googleHomeLinked")
    @Expose
    var googleHomeLinked: Boolean = false


    @SerializedName("vcDevices")
    @Expose
    var voiceDevList: List<VoiceDevice>? = null

    @SerializedName("schedule")
    @Expose
    var schedule: List<SchedulerModel>? = null


}
