/*
 * Recovers from rejected requests by logging in again inside the OkHttp chain. The request is sent
 * first. If the user has stored auth and the code is 401, 403 or 409, it logs in with the saved
 * profile credentials, stores the new auth and token, and resends the request once with the fresh
 * bearer token. If the re-login fails, stored user data is cleared, the login screen is opened and
 * the rejected response is returned.
 */
package com.landarex.airpurifier.api.retrofit

import android.content.Context
import android.content.Intent
import com.landarex.airpurifier.constant.AUTHORIZATION_TOKEN
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.models.UserProfile
import com.landarex.airpurifier.ui.login.LoginActivity
import com.landarex.airpurifier.usecase.AuthUseCaseBlocking
import com.landarex.airpurifier.usecase.AutoLoginUseCase
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.LOGE
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class AuthorizationInterceptor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val authUseCaseBlocking: AuthUseCaseBlocking,
    private val autoLoginUseCase: AutoLoginUseCase
) : Interceptor {
    private val tag = javaClass.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val authResponse = chain.proceed(chain.request())
        val request = chain.request()
        var response = authResponse

        try {

            // Without stored auth, as before login, a 401 goes straight back to the caller.
            if (isLoggedIn() && isTokenExpired(authResponse.code)) {

                // Re-login synchronously on the interceptor thread, then retry with the new token
                when (val result = autoLoginUser()) {
                    is Result.Success -> {
                        saveUserAuth(result.data)
                        // OkHttp refuses a new exchange while the 401's body is still open
                        authResponse.close()
                        // header() replaces any Authorization value already on the request, and
                        // the original method and body are reused. The resend is not checked
                        // again, so a second rejection is returned as is.
                        response = chain.proceed(
                            request.newBuilder()
                                .header(
                                    Headers.AUTHORIZATION,
                                    "Bearer $AUTHORIZATION_TOKEN"
                                ).method(
                                    request.method,
                                    request.body
                                )
                                .build()
                        )
                    }
                    is Result.Error -> {
                        LOGE(tag, "Auto login error...")
                        authUseCaseBlocking.clearUserDatastore()
                        startLoginActivity()
                    }
                    else -> {
                    }
                }
            }

        } catch (ex: Exception) {
            // Any exception during re-login is logged and swallowed, and the caller gets response
            // as it was last assigned.
            LOGE(tag, "Exception: $ex")
        }

        return response
    }

    private fun isLoggedIn(): Boolean {
        return authUseCaseBlocking.getUserAuth() != null
    }

    private fun autoLoginUser(): Result<UserAuth> {
        LOG("okhttp", "Trying to auto login...")
        val userProfile: UserProfile? = authUseCaseBlocking.getUserProfile()
        return autoLoginUseCase.login(
            UserAuth.Login(
                userProfile?.username,
                userProfile?.password,
                "<client_id>",
                "<client_secret>"
            )
        )
    }

    private fun saveUserAuth(userAuth: UserAuth) {
        authUseCaseBlocking.saveUserAuth(userAuth)
        // This global token is what request headers use, and a missing token is stored as an empty
        // string.
        AUTHORIZATION_TOKEN = userAuth.tokens?.accessToken ?: ""
    }


    private fun startLoginActivity() {
        try {
            val intent = Intent(context, LoginActivity::class.java)
            // Needed because the context is the application context, not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (ex : Exception) {
            LOGE(tag, "Exception starting Login Activity: $ex")
        }
    }

    private fun isTokenExpired(code: Int) : Boolean {
        // 403 and 409 count the same as 401, so a 409 for a logged-in user also triggers re-login
        // and a resend.
        return code == 401 || code == 403 || code == 409
    }
}
