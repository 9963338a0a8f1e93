/*
 * Normalizes air purifier status readings for display. cachePreviousData clamps a fresh reading
 * into range and merges its non-null fields into the cached device, while validateDevice instead
 * nulls out-of-range values and unusable timers. Timer fields are colon-separated strings of five
 * numbers: a leading "1" marks a usable value and a leading "0" one to drop, then days, hours,
 * minutes and seconds. The remaining helpers fill power-state defaults, build a filter label and
 * look devices up by id.
 */
package com.landarex.airpurifier.utils

import android.text.TextUtils
import com.landarex.airpurifier.ui.home.core.DeviceListUI
import com.landarex.airpurifier.ui.home.direct.DeviceStatusGet

/**
 * Clamps newDevice in place, then copies each non-null field onto oldDevice and returns it, so
 * fields absent from the update keep their cached value; a null newDevice returns oldDevice
 * untouched.
 */
fun cachePreviousData(oldDevice: DeviceListUI, newDevice: DeviceListUI?, deviceLabel: String?): DeviceListUI {

    newDevice.let { freshData ->
        freshData?.apply {
            airQuality?.let { q ->
                when {
                    q < 1 -> airQuality = 1
                    q > 9 -> airQuality = 9
                }
            }
            dust?.let { d ->
                when {
                    d < 0f -> dust = 0f
                    d > 999f -> dust = 999f
                }
            }
            humidity?.let { h ->
                when {
                    h < 0f -> humidity = 0f
                    h > 100f -> humidity = 100f
                }
            }
            temperature?.let { t ->
                when {
                    t < 0f -> temperature = 0f
                    t > 100f -> temperature = 100f
                }
            }

            mode?.let {
                if (it < 1 || it > 5) {
                    mode = 1
                }
            }

            filterTotal?.let {
                // Only the day field is checked, and a missing or unparsable day counts as 0 and
                // leaves the string alone; e.g. "1:200:0:0:0" becomes "1:125:0:0:0".
                val timerData = it.split(":").takeIf { list -> list.size > 1 }
                val days = timerData?.get(1)?.toIntOrNull() ?: 0
                when {
                    days < 0 -> {
                        filterTotal = "1:0:0:0:0"
                    }
                    days > 125 -> {
                        filterTotal = "1:125:0:0:0"
                    }
                }
            }

            filterLeft?.let {
                // Rebuilt only when there are five fields led by "1", each one clamped, e.g.
                // "1:130:25:70:5" becomes "1:125:23:59:5".
                val timerData = it.split(":").takeIf { list -> list.size > 4 && list[0] == "1" }
                if (timerData != null) {
                    val days = timerData[1].toIntOrNull() ?: 0
                    val hours = (timerData[2].toIntOrNull() ?: 0).coerceIn(0, 23)
                    val minutes = (timerData[3].toIntOrNull() ?: 0).coerceIn(0, 59)
                    val seconds = (timerData[4].toIntOrNull() ?: 0).coerceIn(0, 59)
                    filterLeft = "1:${when {
                        days < 0 -> 0
                        days > 125 -> 125
                        else -> days
                    }}:${hours}:${minutes}:${seconds}"
                }
            }

            timerLeft?.let {
                // The day field is reset to 0 and hours capped at 8, e.g. "1:3:10:5:0" becomes
                // "1:0:8:5:0".
                val timerData = it.split(":").takeIf { list -> list.size > 4 && list[0] == "1" }
                if (timerData != null) {
                    val timerHours = (timerData[2].toIntOrNull() ?: 0).coerceIn(0, 8)
                    val timerMinutes = (timerData[3].toIntOrNull() ?: 0).coerceIn(0, 59)
                    val timerSeconds = (timerData[4].toIntOrNull() ?: 0).coerceIn(0, 59)
                    timerLeft = "1:0:${timerHours}:${timerMinutes}:${timerSeconds}"
                }
            }

            anion?.let { oldDevice.anion = it }
            apState?.let { oldDevice.apState = it }
            childLock?.let { oldDevice.childLock = it }
            lcd?.let { oldDevice.lcd = it }
            state?.let { oldDevice.state = it }
            filter?.let { oldDevice.filter = it }
            deviceId?.let { oldDevice.deviceId = it }
            airQuality?.let { oldDevice.airQuality = it }
            dust?.let { oldDevice.dust = it }
            humidity?.let { oldDevice.humidity = it }
            temperature?.let { oldDevice.temperature = it }
            label?.let { oldDevice.label = it }
            // deviceLabel replaces the label copied on the line above, even when deviceLabel is
            // null.
            oldDevice.label = deviceLabel
            mode?.let { oldDevice.mode = it }
            model?.let { oldDevice.model = it }
            connectionStatus?.let { oldDevice.connectionStatus = it }
            apSsid?.let { oldDevice.apSsid = it }
            filterTotal?.let { oldDevice.filterTotal = it }
            filterLeft?.let { oldDevice.filterLeft = it }
            timerLeft?.let { oldDevice.timerLeft = it }
            timerOff?.let { oldDevice.timerOff = it }
            timerOn?.let { oldDevice.timerOn = it }
        }
    }
    return oldDevice
}

/**
 * Unlike cachePreviousData, out-of-range readings become null rather than being clamped.
 */
fun validateDevice(device: DeviceListUI) {
    // Set null if not valid
    device.mode = device.mode?.takeIf { it in 1..5 }
    device.temperature = device.temperature?.takeIf { it in 0f..100f }
    device.humidity = device.humidity?.takeIf { it in 0f..100f }
    device.dust = device.dust?.takeIf { it in 0f..999f }
    device.airQuality = device.airQuality?.takeIf { it in 1..9 }

    // Drop timers that are flagged as ignored or have invalid hours
    device.timerLeft = device.timerLeft.takeIf { it != null && !it.ignoreTimer() }
    device.filterLeft = device.filterLeft.takeIf { it != null && !it.ignoreTimer() }
    device.filterTotal = device.filterTotal.takeIf { it != null && !it.ignoreTimer() }
    device.timerOff = device.timerOff.takeIf { it != null && it.isTimerHoursValid() }
    device.timerOn = device.timerOn.takeIf { it != null && it.isTimerHoursValid() }
}

// True when the first field of the timer is "0"
private fun String.ignoreTimer(): Boolean {
    val timer = split(":").takeIf { it.isNotEmpty() }
    return timer?.get(0) == "0"
}

private fun String.isTimerHoursValid(): Boolean {
    // Needs at least three fields led by "1"; e.g. "1:0:3:0:0" fails on its 3 hours, while a
    // non-numeric hour counts as 0 and passes.
    val list = this.split(":").takeIf { it.size > 2 && it[0] == "1" } ?: return false
    val hrs = list[2].toIntOrNull() ?: 0
    return when {
        hrs == 0 || hrs == 1 || hrs == 2 || hrs == 4 || hrs == 8 -> true
        else -> false
    }
}

/**
 * Fills gaps in a status reply by power state: on sets mode 1, anion on and the on timer, off sets
 * the off timer; a null or all-zero timer becomes "1:0:0:0:0". A null device or null state changes
 * nothing.
 */
fun defaultParamsOnPowerStateON(device: DeviceStatusGet?) {
    when {
        device != null && device.state == true -> {
            if (device.mode == null) {
                device.mode = 1
            }
            if (device.anion == null) {
                device.anion = true
            }
            if (device.timerOn == null || device.timerOn == "0:0:0:0:0") {
                device.timerOn = "1:0:0:0:0"
            }
            if (device.timerLeft == null || device.timerLeft == "0:0:0:0:0") {
                device.timerLeft = "1:0:0:0:0"
            }
        }

        device != null && device.state == false -> {
            if (device.timerOff == null || device.timerOff == "0:0:0:0:0") {
                device.timerOff = "1:0:0:0:0"
            }
            if (device.timerLeft == null || device.timerLeft == "0:0:0:0:0") {
                device.timerLeft = "1:0:0:0:0"
            }
        }
    }
}

fun getHHMMFromString(input: List<String>): String {
    var formattedTime = ""

    // Throws if there are fewer than two entries or they are not integers; e.g. ["7","5"] gives
    // "07:05".
    formattedTime += "%02d".format(input[0].toInt())
    formattedTime += ":"
    formattedTime += "%02d".format(input[1].toInt())

    return formattedTime
}

fun getFilterTimeLeft(input: String): String {
    var formattedTimeLeft = ""

    val list = input.split(":")
    // Empty, all-zero or shorter-than-five-field input gives an empty label.
    if (TextUtils.isEmpty(input) || input == "0:0:0:0:0" || list.isNullOrEmpty() || list.size < 5) return ""
    if (input == "1:0:0:0:0") {
        return "Filter is expired"
    }
    try {
        // Days take priority over hours, and hours over minutes: "1:2:5:0:0" gives "2 Days",
        // "1:0:30:10:0" gives "23 Hrs" after capping, "1:0:0:15:0" gives "15 Mins", and negative
        // days give "".
        formattedTimeLeft += if (list[1].toInt() > 1) {
            list[1] + " Days"
        } else if (list[1].toInt() == 1) {
            list[1] + " Day"
        } else if (list[1].toInt() == 0) {
            var hours = list[2].toInt()
            var minutes = list[3].toInt()
            if (hours > 23) {
                hours = 23
            }
            if (minutes > 59) {
                minutes = 59
            }
            if (list[2].toInt() > 0) {
                "$hours Hrs"
            } else {
                "$minutes Mins"
            }
        } else {
            ""
        }
        return formattedTimeLeft
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Reached only after a field failed to parse as an integer.
    return ""
}

/**
 * Returns the first device whose id equals deviceId, so a null id matches a device with a null id;
 * the return inside forEach exits the whole function.
 */
fun getDeviceByIdFromList(deviceId: String?, deviceList: ArrayList<DeviceListUI>): DeviceListUI? {
    deviceList.forEach { device ->
        if (device.deviceId == deviceId) {
            return device
        }
    }
    return null
}

/**
 * Same match rule as getDeviceByIdFromList, giving the first matching position.
 */
fun getDeviceIndexFromList(deviceId: String?, deviceList: ArrayList<DeviceListUI>): Int? {
    deviceList.forEachIndexed { index, device ->
        if (device.deviceId == deviceId) {
            return index
        }
    }
    return null
}
