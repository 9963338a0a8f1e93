/*
 * Receives each incoming AWS message with its device id and category.
 */
package com.landarex.airpurifier.aws

interface AwsResponse {
    fun onLiveMessageArrival(deviceId: String, awsLiveData: String, category: String)
}
