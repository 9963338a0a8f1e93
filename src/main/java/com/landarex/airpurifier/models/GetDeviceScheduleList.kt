/*
 * Forwards device and user IDs to ApiService.getDeviceScheduleList and returns its result inside a
 * coroutine.
 */
package com.landarex.airpurifier.models

import com.landarex.airpurifier.api.ApiService

suspend fun getDeviceScheduleList(apiService: ApiService, deviceId:String, userId:String) = apiService.getDeviceScheduleList(deviceId, userId)
