package com.landarex.airpurifier.repository.impl

import retrofit2.Response

/**
 * A null authToken is forwarded unchanged to apiService.logout.
 */
suspend fun ApiRepoImpl.performLogout(authToken: String?): Response<Void> {
	return apiService.logout(authToken)
}
