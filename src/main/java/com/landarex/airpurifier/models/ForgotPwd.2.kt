package com.landarex.airpurifier.models

import com.landarex.airpurifier.api.ApiService
import com.landarex.airpurifier.models.ForgotPwd

/**
 * This thin suspend wrapper hands the ForgotPwd request straight to the service.
 */
suspend fun forgotPwd(apiService: ApiService, request: ForgotPwd) = apiService.forgotPwd(request)
