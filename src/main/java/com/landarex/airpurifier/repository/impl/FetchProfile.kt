/*
 * Forwards userId to apiService.getProfile and returns the Response without inspecting it.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.models.UserProfile
import retrofit2.Response

suspend fun ApiRepoImpl.fetchProfile(userId: String): Response<UserProfile> {
	return apiService.getProfile(userId)
}
