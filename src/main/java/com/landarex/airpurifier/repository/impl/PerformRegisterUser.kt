/*
 * Sends the UserProfile to apiService.registerUser and returns the Response without checking it.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.models.UserProfile
import retrofit2.Response

suspend fun ApiRepoImpl.performRegisterUser(userProfile: UserProfile): Response<UserProfile> {
	return apiService.registerUser(userProfile)
}
