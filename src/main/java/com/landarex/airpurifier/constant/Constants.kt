/*
 * Holds app-wide mode state along with shared intent actions, extra keys, error codes and limits.
 * setCloudMode and setDirectMode write MOBILE_MODE, and mobileMode reads it. Switching to direct
 * mode also drops the AwsConnection link when that singleton reports it is connected. MOBILE_MODE
 * stays null until one of the setters runs.
 */
package com.landarex.airpurifier.constant

import com.landarex.airpurifier.aws.AwsConnection

/**
 * Null means no mode has been chosen yet; being a public var, it can also be assigned directly,
 * which skips the AWS disconnect in setDirectMode.
 */
var MOBILE_MODE: Mode? =null

fun setCloudMode(){
    MOBILE_MODE = Mode.CLOUD_MODE
}

// Sets the MODE to DIRECT_MODE and disconnects AWS if it is connected
fun setDirectMode() {
    MOBILE_MODE = Mode.DIRECT_MODE
    // The "== true" comparison treats a null instance the same as a disconnected one, so no
    // disconnect is attempted.
    if (AwsConnection.getInstance()?.isConnected() == true) {
        AwsConnection.getInstance()?.disconnectAWS()
    }
}
// The current MODE
val mobileMode: Mode?
    get() = MOBILE_MODE

// Shared Authorisation Token
 var AUTHORIZATION_TOKEN = ""
// Token related Constants
 const val CLIENT_ID = "YOUR_CLIENT_ID"
 const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

const val ACTION_USER_LOGGED_IN = "USER_LOGGED_IN_REC"
const val ACTION_SCHEDUL_ADDED = "ACTION_SCHEDUL_ADDED"
internal const val ACTION_CLOSE_SPLASH = "ACTION_CLOSE_SPLASH"
internal const val ACTION_CLOSE_HOME = "ACTION_CLOSE_HOME"

const val EXTRA_DEVICE_ID= "deviceId"
const val EXTRA_SCHEDULER= "scheduler"
const val EXTRA_DEVICE_LIST= "deviceList"
const val EXTRA_FROM_LOGIN= "fromLogin"
internal const val EXTRA_AP_DISABLED= "AP_DISABLED"
const val EXTRA_ACTION = "action"

const val EXTRA_DONT_UPDATE_MENU= "dontUpdateMenu"

const val TIME_OUT_ERROR_CODE = 600
const val OTHER_ERROR_CODE = 601
const val MIN_USERNAME_LEN = 4
const val MIN_PASSWORD_LEN = 8
const val CUSTOMER_CARE_NO = "+910000000000"
const val CUSTOMER_CARE_EMAIL = "care@support.example"
internal const val EXTRA_VOICE_TYPE = "VOICE_TYPE"
const val URL_FAQ = "file:///android_asset/faq.html"
const val URL_TERMS_N_COND = "http://www.vendor.example/terms.html"
const val URL_ABOUT = "http://www.vendor.example/about.html"

internal const val EXTRA_DEVICE_CONFIGURATION_KEY = "DEVICE_CONFIGURATION_KEY"
