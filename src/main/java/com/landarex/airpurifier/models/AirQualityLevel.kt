/*
 * Turns numeric air-quality readings into display text: an enum label and risk or precaution
 * strings read from string-array resources. getEffectTxt takes a 0 to 500 reading, while
 * getPrecTxt and getAirQualityIndex take a 1 to 9 reading.
 */
package com.landarex.airpurifier.models

import android.content.Context
import com.landarex.airpurifier.R

enum class AirQualityLevel(val level: String) {
    GOOD("GOOD"),
    MODERATE("MODERATE"),
    UNHEALTHY("UNHEALTHY"),
    UNHEALTHY_HIGH("UNHEALTHY HIGH"),
    UNHEALTHY_V_HIGH("UNHEALTHY VERY HIGH"),
    BAD("HAZARDOUS")
}

/**
 * Six ranges index air_qual_risk, which needs at least six entries. For example, 175 falls in
 * 151..200 and returns risks[3]. Negative values and values over 500 return an empty string.
 */
fun getEffectTxt(context: Context, qualLevel: Int): String {
    val risks = context.resources.getStringArray(R.array.air_qual_risk)
    return when {
        qualLevel in 0..50 -> {
            risks[0]
        }
        qualLevel in 51..100 -> {
            risks[1]
        }
        qualLevel in 101..150 -> {
            risks[2]
        }
        qualLevel in 151..200 -> {
            risks[3]

        }
        qualLevel in 201..300 -> {
            risks[4]

        }
        qualLevel in 301..500 -> {
            risks[5]

        }
        else -> {
            ""
        }
    }
}

/**
 * Index 0 is the fallback for anything outside 1..9, including 0. For example, 5 returns prec[2].
 */
fun getPrecTxt(context: Context, qualLevel: Int): String {
    val prec = context.resources.getStringArray(R.array.air_qual_prec)
    return when {
        qualLevel in 1..3 -> {
            prec[1]
        }
        qualLevel in 4..6 -> {
            prec[2]
        }
        qualLevel in 7..9 -> {
            prec[3]
        }
        else -> {
            prec[0]
        }
    }
}

/**
 * Any value outside 1..9 returns GOOD, the same as 1..3.
 */
fun getAirQualityIndex(airQulInt: Int): String {
    return if (airQulInt in 1..3) {
        AirQualityLevel.GOOD.level
    } else if (airQulInt in 4..6) {
        AirQualityLevel.MODERATE.level
    } else if (airQulInt in 7..9) {
        AirQualityLevel.UNHEALTHY.level
    } else {
        AirQualityLevel.GOOD.level
    }
}
