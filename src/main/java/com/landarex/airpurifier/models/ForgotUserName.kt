/*
 * Wraps an email address as the Gson body of a forgotten-username request and sends it through
 * ApiService.
 */
package com.landarex.airpurifier.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.landarex.airpurifier.api.ApiService

data class ForgotUserName(
    @Expose
    @SerializedName("email")
    var email: String? = null
)

suspend fun forgotUsername(apiService: ApiService,request: ForgotUserName) = apiService.forgotUsername(request)
