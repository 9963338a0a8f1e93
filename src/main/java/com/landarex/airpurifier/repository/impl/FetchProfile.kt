package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.models.UserProfile
import retrofit2.Response

/**
 * A null userId is forwarded unchanged to apiService.getProfile.
 */
suspend fun ApiRepoImpl.fetchProfile(userId: String?): Response<UserProfile> {
	return apiService.getProfile(userId)
}
