/*
 * Suspends while ApiService.deleteDevice runs with the device and user IDs, returning its result.
 */
package com.landarex.airpurifier.models

import com.landarex.airpurifier.api.ApiService

suspend fun deleteDevice(apiService: ApiService, deviceId:String, userId:String) = apiService.deleteDevice(deviceId, userId)
