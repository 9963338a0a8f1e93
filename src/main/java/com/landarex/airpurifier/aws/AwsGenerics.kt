/*
 * Holds the fixed AWS settings and topic layout that AwsConnection builds its topics from, plus a
 * top-level network-change handler. The handler disconnects and drops the AWS connection when
 * internet is lost and rebuilds it when internet returns, using mLastStateConnected so a reconnect
 * happens only on a lost-to-available change.
 */
package com.landarex.airpurifier.aws

import android.content.Context
import com.amazonaws.regions.Regions
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.constant.mobileMode
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.NetworkUtil

//region aws variables

private var mLastStateConnected : Boolean = true  // last state of internet connectivity

const val COGNITO_POOL_ID = "YOUR_COGNITO_POOL_ID"
val MY_REGION: Regions = Regions.US_EAST_2
const val CUSTOMER_SPECIFIC_ENDPOINT = "standin-ats.iot.us-east-2.amazonaws.com"
const val CERTIFICATE_ID = "default_a"
const val AWS_IOT_POLICY_NAME = "airPurifierPolicy"
const val AWS_THING_NAME = "airPurifier1"
const val KEYSTORE_NAME = "iot_keystore_aws"
const val KEYSTORE_PASSWORD = "YOUR_KEYSTORE_PASSWORD"

/**
 * The data and event topics share one prefix and differ only in postfix.
 */
const val topicPrefix = "forus/airpurifier/things/"
const val topicPostfix = "/data"

const val topicEventConnectionPrefix = "forus/airpurifier/things/"
const val topicEventConnectionPostfix = "/event"

//ADD logs
const val LOG_TAG = "AWS"

//topic live response types
const val LIVE_DATA: String = "LIVE_DATA"
const val EVENT_CONNECTION: String = "LIVE_CONNECTION_EVENT"

//endregion aws variables

fun onInternetConnectionChange(context: Context) : Boolean {
    val isInternetConnectionAvailable = NetworkUtil.isInternetAvailable()
    if (!isInternetConnectionAvailable) {
        LOG(LOG_TAG, "Internet disconnected.")
        mLastStateConnected = false
        //Aws Disconnect
        AwsConnection.getInstance()?.disconnectAWS()
    } else {
        // mLastStateConnected starts true, so a first call with internet only logs; a call
        // returning false and then one returning true disconnect and then reconnect.
        if(!mLastStateConnected) {
            // Aws Reconnect
            if(AwsConnection.getInstance() == null) AwsConnection.create(context)
            // In DIRECT_MODE the instance is created but left unconnected.
            if (mobileMode != Mode.DIRECT_MODE) {
                AwsConnection.getInstance()?.establishAwsConnection()
                LOG(LOG_TAG, "AWS instance is Lost, hence Re-Creating ")
            }
        }
        LOG(LOG_TAG, "Internet OK")
        mLastStateConnected = true
    }
    return isInternetConnectionAvailable
}
