/*
 * Wraps a username as the Gson body of a forgotten-password request and sends it through
 * ApiService.
 */
package com.landarex.airpurifier.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.landarex.airpurifier.api.ApiService

data class ForgotPwd(
    @Expose
    @SerializedName("username")
    var username: String? = null
)

suspend fun forgotPwd(apiService: ApiService, request: ForgotPwd) = apiService.forgotPwd(request)
