/*
 * Sends a user's profile update through apiService; the Retrofit response is typed with the same
 * ProfileUpdate model.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.models.ProfileUpdate
import retrofit2.Response

suspend fun ApiRepoImpl.updateUserCall(
        userId: String,
        req: ProfileUpdate
): Response<ProfileUpdate> = apiService.updateProfile(
        userId,
        req
)
