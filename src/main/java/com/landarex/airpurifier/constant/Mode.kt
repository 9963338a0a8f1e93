/*
 * The two operating modes that setCloudMode and setDirectMode store in MOBILE_MODE.
 */
package com.landarex.airpurifier.constant

enum class Mode {
    CLOUD_MODE,
    DIRECT_MODE
}
