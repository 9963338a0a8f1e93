package com.landarex.airpurifier.ui.home.core

import android.os.Parcelable

/**
 * Parcelable, so rows can travel in Intent or Bundle extras. Every field is nullable and writable,
 * and the list adapter shows null or empty as blank.
 */
interface DeviceListUI : Parcelable {

    var deviceId: String?
    var filterLeft: String?
    var filterDayLeftUI: String?

    var timerLeft: String?
    var timerOff: String?
    var timerOn: String?

    var model: String?

    var apSsid: String?
    var mode: Int?
    var state: Boolean?

    var childLock: Boolean?
    var lcd: Boolean?
    var anion: Boolean?

    var airQuality: Int?

    var filterTotal: String?

    var apState: Boolean?

    var label: String?

    var dust: Float?
    var temperature: Float?
    var humidity: Float?

    var airQualityLevelUI: String?

    var connectionStatus: String?

    var filter: Float?
}
