package com.landarex.airpurifier.models

enum class AirQualityLevel(val level: String) {
    GOOD("GOOD"),
    MODERATE("MODERATE"),
    UNHEALTHY("UNHEALTHY"),
    UNHEALTHY_HIGH("UNHEALTHY HIGH"),
    UNHEALTHY_V_HIGH("UNHEALTHY VERY HIGH"),
    BAD("HAZARDOUS")
}
