/*
 * Sends a JSON login request with OkHttp and returns a Result holding either the parsed UserAuth
 * or an error code. A new client is built on every call, with body logging added only when
 * LOG_ENABLED is set, and the request runs on the calling thread. A non-2xx status, a missing body
 * or JSON that parses to null all give Result.Error with the HTTP status code, while thrown
 * exceptions map to fixed error codes.
 */
package com.landarex.airpurifier.usecase

import com.landarex.airpurifier.constant.OTHER_ERROR_CODE
import com.landarex.airpurifier.constant.TIME_OUT_ERROR_CODE
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.utils.LOG_ENABLED
import com.landarex.airpurifier.utils.LOGE
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

@Singleton
class AutoLoginUseCase @Inject constructor() {

    private val tag = this::class.java.simpleName

    private val gson = Gson()

    fun login(loginReq: UserAuth.Login): Result<UserAuth> {
        return try {
            val jsonBody = gson.toJson(loginReq)
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val requestBody = jsonBody.toRequestBody(mediaType)
            val requestBuilder = Request.Builder()
            val request = requestBuilder.url("https://cloud.vendor.example:8900/airpurifier/user/login")
                .post(requestBody)
                .build()
            val builder = OkHttpClient.Builder()
            if (LOG_ENABLED) {
                builder.addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.HEADERS
                    level = HttpLoggingInterceptor.Level.BODY
                })
            }
            val call: Call = builder.build().newCall(request)
            // execute() blocks until the server responds or the call fails.
            val response = call.execute()
            val responseCode = response.code
            // An unsuccessful response is closed at once so its connection is released, and only a
            // successful response's body is read.
            val backendResponse = if (response.isSuccessful) response else { response.close(); null }
            val bodyReader = backendResponse?.body?.charStream()
            if (bodyReader != null) {
                // use closes the reader, and with it the response body, once Gson has parsed it.
                val data = bodyReader.use { gson.fromJson(it, UserAuth::class.java) }
                if (data != null) {
                    Result.Success(data, responseCode)
                } else {
                    Result.Error(responseCode)
                }
            } else {
                Result.Error(responseCode)
            }
        } catch (e: Exception) {
            LOGE(tag, "AutoLogin Exception: $e")
            // IOException covers timeouts and other network failures, all reported as
            // TIME_OUT_ERROR_CODE; anything else, such as malformed JSON, becomes
            // OTHER_ERROR_CODE.
            when (e) {
                is IOException -> Result.Error(TIME_OUT_ERROR_CODE)
                else -> Result.Error(OTHER_ERROR_CODE)
            }
        }
    }
}
