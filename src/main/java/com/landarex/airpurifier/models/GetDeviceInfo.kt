/*
 * Looks up device info by user ID alone through ApiService.getDeviceInfo, returning its result.
 */
package com.landarex.airpurifier.models

import com.landarex.airpurifier.api.ApiService

suspend fun getDeviceInfo(apiService: ApiService, userId:String) = apiService.getDeviceInfo(userId)
