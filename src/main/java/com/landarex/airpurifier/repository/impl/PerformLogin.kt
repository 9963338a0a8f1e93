/*
 * Sends the login request through apiService.login and returns its Response untouched.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.models.UserAuth
import retrofit2.Response

suspend fun ApiRepoImpl.performLogin(loginReq: UserAuth.Login): Response<UserAuth> {
	return apiService.login(loginReq)
}
