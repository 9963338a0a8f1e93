/*
 * Sends an OTP validation request through apiService; the response body uses the same OtpValidate
 * model.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.models.OtpValidate
import retrofit2.Response

suspend fun ApiRepoImpl.validateOtpCall(req: OtpValidate): Response<OtpValidate> =
    apiService.validateOtp(req)
