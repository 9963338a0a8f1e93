/*
 * Sends a password-reset request through apiService; the Retrofit response it returns has no body.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.models.ResetPassword
import retrofit2.Response

suspend fun ApiRepoImpl.resetPwdCall(resetPwdReq: ResetPassword): Response<Void> = apiService.resetPwd(
  resetPwdReq
)
