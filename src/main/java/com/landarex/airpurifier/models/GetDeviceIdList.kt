/*
 * Suspending call that hands the user ID to ApiService.getDeviceIdList and returns its result.
 */
package com.landarex.airpurifier.models

import com.landarex.airpurifier.api.ApiService

suspend fun getDeviceIdList(apiService: ApiService, userId: String) = apiService.getDeviceIdList(userId)
