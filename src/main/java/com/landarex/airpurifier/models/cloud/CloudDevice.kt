/*
 * Cloud-side purifier state that Gson fills from JSON and that also travels between Android
 * components as a Parcelable. Gson sets the annotated fields. The Parcel constructor and
 * writeToParcel copy them in one shared fixed order, so adding a field means editing both in the
 * same position. Setting connectionStatus, whether by Gson or by unparceling, also pushes the
 * value into DirectModeGenerics as a side effect.
 */
package com.landarex.airpurifier.models.cloud

import android.os.Parcel
import android.os.Parcelable
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.ui.home.core.DeviceListUI
import com.landarex.airpurifier.ui.home.direct.Threshold
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CloudDevice() : DeviceListUI,Parcelable {
    @SerializedName("label")
    @Expose
    override var label: String? = null

    @SerializedName("deviceId")
    @Expose
    override var deviceId: String? = null

    @SerializedName("model")
    @Expose
    override var model: String? = null

    @SerializedName("state")
    @Expose
    override var state: Boolean? = null

    @SerializedName("lcd")
    @Expose
    override var lcd: Boolean? = null

    @SerializedName("mode")
    @Expose
    override var mode: Int? = null

    @SerializedName("childLock")
    @Expose
    override var childLock: Boolean? = null

    @SerializedName("apState")
    @Expose
    override var apState: Boolean? = null

    @SerializedName("apSsid")
    @Expose
    override var apSsid: String? = null

    @SerializedName("connectionStatus")
    @Expose
    override var connectionStatus: String? = null
        set(value) {
            field = value
            // Null is passed on as an empty string, so DirectModeGenerics never receives null.
            DirectModeGenerics.setDeviceDirectOfflineState(value ?: "")
        }


    @SerializedName("anion")
    @Expose
    override var anion: Boolean? = null

    @SerializedName("temperature")
    @Expose
    override var temperature: Float? = null

    @SerializedName("humidity")
    @Expose
    override var humidity: Float? = null

    @SerializedName("dust")
    @Expose
    override var dust: Float? = null

    @SerializedName("airQuality")
    @Expose
    override var airQuality: Int? = null

    @SerializedName("filter")
    @Expose
    override var filter: Float? = null

    @SerializedName("filterTotal")
    @Expose
    override var filterTotal: String? = null

    @SerializedName("filterLeft")
    @Expose
    override var filterLeft: String? = null

    @SerializedName("timerOff")
    @Expose
    override var timerOff: String? = null

    @SerializedName("timerLeft")
    @Expose
    override var timerLeft: String? = null

    /**
     * Threshold is neither written to nor read from the Parcel, so a device rebuilt from a Parcel
     * has it null.
     */
    @SerializedName("threshold")
    @Expose
    var threshold: Threshold? = null

    /**
     * Carries no Gson annotations, unlike the fields above.
     */
    override var timerOn: String? = null

    /**
     * These two UI strings start as empty rather than null, but unparceling can still set them to
     * null if null was written.
     */
    override var filterDayLeftUI: String? = ""

    override var airQualityLevelUI: String? = ""


    /**
     * Runs the no-arg constructor first, so defaults apply before every field is overwritten from
     * the Parcel. readString yields null when null was written.
     */
    constructor(parcel: Parcel) : this() {
        label = parcel.readString()
        deviceId = parcel.readString()
        model = parcel.readString()
        // writeValue records null as well, and as? turns a null or mismatched read into null
        // rather than throwing.
        state = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        lcd = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        mode = parcel.readValue(Int::class.java.classLoader) as? Int
        childLock = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        apState = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        anion = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        temperature = parcel.readValue(Float::class.java.classLoader) as? Float
        humidity = parcel.readValue(Float::class.java.classLoader) as? Float
        dust = parcel.readValue(Float::class.java.classLoader) as? Float
        airQuality = parcel.readValue(Int::class.java.classLoader) as? Int
        filter = parcel.readValue(Float::class.java.classLoader) as? Float
        filterTotal = parcel.readString()
        filterLeft = parcel.readString()
        timerOff = parcel.readString()
        timerLeft = parcel.readString()
        // apSsid is read after the timer strings, not in declaration order, matching where
        // writeToParcel puts it.
        apSsid = parcel.readString()
        filterDayLeftUI= parcel.readString()
        airQualityLevelUI= parcel.readString()
        timerOn = parcel.readString()
        // Assigned last, so the setter fires only after every other field is restored.
        connectionStatus = parcel.readString()
    }

    // Write order must match the read order of the Parcel constructor
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(deviceId)
        parcel.writeString(model)
        parcel.writeValue(state)
        parcel.writeValue(lcd)
        parcel.writeValue(mode)
        parcel.writeValue(childLock)
        parcel.writeValue(apState)
        parcel.writeValue(anion)
        parcel.writeValue(temperature)
        parcel.writeValue(humidity)
        parcel.writeValue(dust)
        parcel.writeValue(airQuality)
        parcel.writeValue(filter)
        parcel.writeString(filterTotal)
        parcel.writeString(filterLeft)
        parcel.writeString(timerOff)
        parcel.writeString(timerLeft)
        parcel.writeString(apSsid)
        parcel.writeString(filterDayLeftUI)
        parcel.writeString(airQualityLevelUI)
        parcel.writeString(timerOn)
        parcel.writeString(connectionStatus)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A named companion makes Kotlin emit a static CREATOR field, which the Android Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<CloudDevice> {
        override fun createFromParcel(parcel: Parcel): CloudDevice {
            return CloudDevice(parcel)
        }

        /**
         * Slots start null; the caller fills them.
         */
        override fun newArray(size: Int): Array<CloudDevice?> {
            return arrayOfNulls(size)
        }
    }
}
