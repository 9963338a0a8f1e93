/*
 * Suspending wrapper that passes the device ID, user ID and SchedulerModel unchanged to
 * ApiService.addNewSchedule and returns its result.
 */
package com.landarex.airpurifier.models

import com.landarex.airpurifier.api.ApiService
import com.landarex.airpurifier.ui.container.cloud.schedulerhome.SchedulerModel

suspend fun addNewSchedule(apiService: ApiService, deviceId:String, userId:String, request:SchedulerModel) = apiService.addNewSchedule(deviceId, userId, request)
