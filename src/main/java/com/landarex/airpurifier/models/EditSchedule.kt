/*
 * Passes the schedule, device and user IDs plus the replacement SchedulerModel to
 * ApiService.editDeviceSchedule, returning its result; callable only from a coroutine.
 */
package com.landarex.airpurifier.models

import com.landarex.airpurifier.api.ApiService
import com.landarex.airpurifier.ui.container.cloud.schedulerhome.SchedulerModel

suspend fun editSchedule(apiService: ApiService, scheduleId:String, deviceId:String, userId:String, request:SchedulerModel) = apiService.editDeviceSchedule(scheduleId, deviceId,  userId, request)
