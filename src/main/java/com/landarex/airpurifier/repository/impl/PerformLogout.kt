/*
 * Hands authToken to apiService.logout and returns the body-less Response.
 */
package com.landarex.airpurifier.repository.impl

import retrofit2.Response

suspend fun ApiRepoImpl.performLogout(authToken: String): Response<Void> {
	return apiService.logout(authToken)
}
