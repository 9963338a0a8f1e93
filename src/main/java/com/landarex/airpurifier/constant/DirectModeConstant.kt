/*
 * Groups direct-mode constants: string prefixes in the companion object and two enums that tie
 * each status to a fixed integer. Callers can compare a numeric code against an entry's code or
 * value property.
 */
package com.landarex.airpurifier.constant

class DirectModeConstant {

    companion object {
        // ApPrefix,Device ID
        const val DIRECT_MODE_SSID : String = "CAP41_"
        const val DEVICE_ID  : String = "1"
        // Tag ID should start with following string
        const val TAG_ID_START_WITH : String = "CAP41"
    }

    /**
     * Connectivity codes sit in the 2000s and FOTA states in the 3000s, so a number from one set
     * never matches the other.
     */
    enum class ConnectivityStatus(val code: Int ){

        CNT_HOME_ROUTER(2000),
        CNT_CLOUD(2001),
        CNT_HOME_ROUTER_NOT(2100),
        CNT_HOME_ROUTER_WRONG_PWD(2101)

    }
    enum class FotaState(val value: Int){
        FOTA_INITIATED(3000),
        FOTA_DOWNLOAD_STARTED(3001),
        FOTA_DOWNLOAD_COMPLETE(3002),
        FOTA_UPGRADE_SUCCESS(3003),
        FOTA_UPGRADE_FAILED(3004),
        FOTA_CONNECT_FAILED(3005),
        FOTA_DOWNLOAD_FAILED(3006)

    }

}
