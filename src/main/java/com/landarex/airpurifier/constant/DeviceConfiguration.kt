/*
 * The two ways a device configuration is tagged: cloud or direct.
 */
package com.landarex.airpurifier.constant

enum class DeviceConfiguration {
    CLOUD_DEV_ADDED,
    DIRECT_DEV_ADDED
}
