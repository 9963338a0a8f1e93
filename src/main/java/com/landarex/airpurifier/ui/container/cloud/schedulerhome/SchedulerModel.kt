/*
 * Holds one schedule as Gson reads it from the server's fields, and carries it between fragments
 * as a Parcelable. Fields with SerializedName map to JSON keys, while startTimeUi, endTimeUi,
 * daysInUi and editModeUi hold display state that the adapter fills in or toggles. The Parcel
 * constructor and writeToParcel move every field, and CREATOR is what Android uses to rebuild
 * instances.
 */
package com.landarex.airpurifier.ui.container.cloud.schedulerhome

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SchedulerModel() : Parcelable {

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("scheduleId")
    var scheduleId: String? = null

    /**
     * A new instance starts switched on and labelled "Schedule" until Gson or a Parcel overwrites
     * these values.
     */
    @SerializedName("status")
    var status: Boolean = true

    @SerializedName("startTime")
    var startTime: String? = null

    @SerializedName("endTime")
    var endTime: String? = null

    @Expose
    @SerializedName("days")
    var days: ArrayList<String>? = null

    @Expose
    @SerializedName("label")
    var label: String? = "Schedule"

    var startTimeUi: String = ""

    var endTimeUi: String = ""

    var daysInUi: String? = null

    var editModeUi: Boolean = false

    constructor(parcel: Parcel) : this() {
        deviceId = parcel.readString()
        scheduleId = parcel.readString()
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        status = parcel.readByte() != 0.toByte()
        startTime = parcel.readString()
        endTime = parcel.readString()
        label = parcel.readString()
        daysInUi = parcel.readString()
        editModeUi = parcel.readByte() != 0.toByte()
        // readString may return null, and the fallback keeps these non-null UI fields valid.
        startTimeUi = parcel.readString() ?: ""
        endTimeUi = parcel.readString() ?: ""
        // A null list written by writeStringList reads back as null here, not as an empty list.
        days = parcel.createStringArrayList()
    }

    /**
     * Write order must match the Parcel constructor exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(scheduleId)
        parcel.writeByte(if (status) 1 else 0)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(label)
        parcel.writeString(daysInUi)
        parcel.writeByte(if (editModeUi) 1 else 0)
        parcel.writeString(startTimeUi)
        parcel.writeString(endTimeUi)
        parcel.writeStringList(days)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires;
     * newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<SchedulerModel> {
        override fun createFromParcel(parcel: Parcel): SchedulerModel {
            return SchedulerModel(parcel)
        }

        override fun newArray(size: Int): Array<SchedulerModel?> {
            return arrayOfNulls(size)
        }
    }
}
