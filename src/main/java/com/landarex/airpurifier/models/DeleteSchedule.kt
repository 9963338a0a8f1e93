/*
 * Forwards schedule, device and user IDs, in that order, to ApiService.deleteDeviceSchedule and
 * returns its result.
 */
package com.landarex.airpurifier.models

import com.landarex.airpurifier.api.ApiService

suspend fun deleteSchedule(apiService: ApiService, scheduleId:String,deviceId:String, userId:String) = apiService.deleteDeviceSchedule(scheduleId, deviceId, userId)
