/*
 * Suspending pass-through to ApiService.getDeviceList for the given user ID, returning its result.
 */
package com.landarex.airpurifier.models

import com.landarex.airpurifier.api.ApiService

suspend fun getDeviceList(apiService: ApiService, userId:String) = apiService.getDeviceList(userId)
