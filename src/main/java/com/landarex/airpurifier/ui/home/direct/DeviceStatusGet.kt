/*
 * Holds one purifier status snapshot that Gson fills from the JSON keys given in @SerializedName
 * and that Android passes between components as a Parcelable. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them, because a Parcel stores no field names.
 * Setting connectionStatus also pushes the value into DirectModeGenerics. Gson assigns backing
 * fields directly, so that side effect runs on Kotlin assignments such as unparceling, not on JSON
 * parsing. threshold is not part of the parcel, so an unparceled copy has it null.
 */
package com.landarex.airpurifier.ui.home.direct

import android.os.Parcel
import android.os.Parcelable
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.ui.home.core.DeviceListUI
import com.google.gson.annotations.SerializedName

class DeviceStatusGet() : DeviceListUI, Parcelable {
    @SerializedName("airQuality")
    override var airQuality: Int? = null

    @SerializedName("anion")
    override var anion: Boolean? = null

    @SerializedName("childLock")
    override var childLock: Boolean? = null

    @SerializedName("dust")
    override var dust: Float? = null

    @SerializedName("filter")
    override var filter: Float? = null

    @SerializedName("filterLeft")
    override var filterLeft: String? = null

    @SerializedName("filterTotal")
    override var filterTotal: String? = null

    @SerializedName("humidity")
    override var humidity: Float? = null

    @SerializedName("lcd")
    override var lcd: Boolean? = null

    @SerializedName("mode")
    override var mode: Int? = null

    @SerializedName("apState")
    override var apState: Boolean? = null

    @SerializedName("apSsid")
    override var apSsid: String? = null

    @SerializedName("model")
    override var model: String? = null

    @SerializedName("state")
    override var state: Boolean? = null

    @SerializedName("temperature")
    override var temperature: Float? = null

    @SerializedName("timerLeft")
    override var timerLeft: String? = null

    @SerializedName("timerOff")
    override var timerOff: String? = null

    override var timerOn: String? = null

    /**
     * The default is an empty string, not null, and it stays that way unless assigned, like
     * airQualityLevelUI below.
     */
    override var filterDayLeftUI: String? = ""

    override var airQualityLevelUI: String? = ""

    override var label: String? = null

    override var deviceId: String? = null

    @SerializedName("threshold")
    var threshold: Threshold? = null

    @SerializedName("connectionStatus")
    override var connectionStatus: String? = null
        set(value) {
            field = value
            DirectModeGenerics.setDeviceDirectOfflineState(value ?: "")
        }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, and each read must match the
     * write at the same position. Nullable boxed values come back null when null was written,
     * because writeValue records a type tag.
     */
    constructor(parcel: Parcel) : this() {
        airQuality = parcel.readValue(Int::class.java.classLoader) as? Int
        anion = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        childLock = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        dust = parcel.readValue(Float::class.java.classLoader) as? Float
        filter = parcel.readValue(Float::class.java.classLoader) as? Float
        filterLeft = parcel.readString()
        filterTotal = parcel.readString()
        humidity = parcel.readValue(Float::class.java.classLoader) as? Float
        lcd = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        mode = parcel.readValue(Int::class.java.classLoader) as? Int
        apState = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        apSsid = parcel.readString()
        model = parcel.readString()
        state = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        temperature = parcel.readValue(Float::class.java.classLoader) as? Float
        timerLeft = parcel.readString()
        timerOff = parcel.readString()
        filterDayLeftUI = parcel.readString()
        airQualityLevelUI = parcel.readString()
        label = parcel.readString()
        deviceId = parcel.readString()
        // timerOn is read after deviceId, not next to the other timers, because that is where
        // writeToParcel puts it.
        timerOn = parcel.readString()
        // Assigning through the setter here means every unparceled copy also updates
        // DirectModeGenerics.
        connectionStatus = parcel.readString()
    }

    /**
     * A new field must be written here and read in the constructor at the same position, or every
     * later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(airQuality)
        parcel.writeValue(anion)
        parcel.writeValue(childLock)
        parcel.writeValue(dust)
        parcel.writeValue(filter)
        parcel.writeString(filterLeft)
        parcel.writeString(filterTotal)
        parcel.writeValue(humidity)
        parcel.writeValue(lcd)
        parcel.writeValue(mode)
        parcel.writeValue(apState)
        parcel.writeString(apSsid)
        parcel.writeString(model)
        parcel.writeValue(state)
        parcel.writeValue(temperature)
        parcel.writeString(timerLeft)
        parcel.writeString(timerOff)
        parcel.writeString(filterDayLeftUI)
        parcel.writeString(airQualityLevelUI)
        parcel.writeString(label)
        parcel.writeString(deviceId)
        parcel.writeString(timerOn)
        parcel.writeString(connectionStatus)
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR as the Parcelable contract requires, and newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<DeviceStatusGet> {
        override fun createFromParcel(parcel: Parcel): DeviceStatusGet {
            return DeviceStatusGet(parcel)
        }

        override fun newArray(size: Int): Array<DeviceStatusGet?> {
            return arrayOfNulls(size)
        }
    }
}
