package com.landarex.airpurifier.models

import com.landarex.airpurifier.api.ApiService
import com.landarex.airpurifier.models.ForgotUserName

/**
 * Nothing is caught here, so exceptions from ApiService.forgotUsername reach the caller.
 */
suspend fun forgotUsername(apiService: ApiService,request: ForgotUserName) = apiService.forgotUsername(request)
