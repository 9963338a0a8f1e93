/*
 * Adds headers to each outgoing request: Content-Type application/json always, and a bearer
 * Authorization header unless the URL is a pre-login endpoint.
 */
package com.landarex.airpurifier.api.retrofit

import com.landarex.airpurifier.constant.AUTHORIZATION_TOKEN
import okhttp3.Interceptor
import okhttp3.Response

class ApplicationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toUrl().toString()
        val preLoginUrls = listOf(
            "/airpurifier/user/login",
            "/airpurifier/user/signup",
            "/airpurifier/user/forgotusername",
            "/airpurifier/user/forgotpassword",
            "/airpurifier/user/resetpassword",
            "/airpurifier/user/validateotp"
        )
        return chain.proceed(request.newBuilder().also {
            // Endpoints used before login don't carry the bearer token
            if (preLoginUrls.none { url.contains(it) })
                // AUTHORIZATION_TOKEN is read on each request, so a refreshed token applies to the
                // next call.
                it.addHeader(
                    Headers.AUTHORIZATION,
                    "Bearer $AUTHORIZATION_TOKEN"
                )
            it.addHeader(Headers.CONTENT_TYPE, "application/json")
        }.build())
    }
}
