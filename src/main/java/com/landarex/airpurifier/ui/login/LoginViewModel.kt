/*
 * Backs the login and registration screens. Each public action calls the API repository inside
 * viewModelScope and posts a sealed result to a LiveData that the UI observes. A successful login
 * stores the auth and sets the global AUTHORIZATION_TOKEN, so getUserProfile can then fetch the
 * profile and persist it with the password the caller supplies. Registration and the profile fetch
 * both finish in saveUserProfile, which also records the username in the first-launch store that
 * getUserId reads back. Each error branch clears progress, but the success branches of login and
 * registerUser leave it showing until dismissProgress or a later step hides it.
 */
package com.landarex.airpurifier.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.constant.AUTHORIZATION_TOKEN
import com.landarex.airpurifier.constant.CLIENT_ID
import com.landarex.airpurifier.constant.CLIENT_SECRET
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.models.UserProfile
import com.landarex.airpurifier.repository.ApiRepository
import com.landarex.airpurifier.repository.FirstLaunchDsRepository
import com.landarex.airpurifier.repository.UserDsRepository
import com.landarex.airpurifier.ui.register.ConflictResponse
import com.landarex.airpurifier.utils.LOGE
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    internal val apiRepo: ApiRepository,
    private val userDsRepository: UserDsRepository,
    private val firstLaunchDsRepository: FirstLaunchDsRepository
) : ViewModel() {
    private val tag = javaClass.simpleName

    private val _getUserIdLiveData = MutableLiveData<String>()
    val getUserIdLiveData: LiveData<String> = _getUserIdLiveData

    /**
     * Starts as false, so an observer gets a hidden-progress value before any call runs.
     */
    private val _showProgressLiveData = MutableLiveData(false)
    val showProgressLiveDta: LiveData<Boolean> = _showProgressLiveData


    private val _loginResultLiveData = MutableLiveData<LoginResult>()
    val loginResultLiveData: LiveData<LoginResult> = _loginResultLiveData

    private val _getProfileResultLiveData = MutableLiveData<GetUserProfileResult>()
    val getProfileResultLiveData: LiveData<GetUserProfileResult> = _getProfileResultLiveData

    private val gson = Gson()

    private val _registerUserResult = MutableLiveData<RegisterUserResult>()
    val registerUserResult: LiveData<RegisterUserResult> = _registerUserResult

    fun registerUser(userProfile: UserProfile) {
        _showProgressLiveData.value = true
        viewModelScope.launch {
            val res = apiRepo.registerUser(userProfile)
            if (res is Result.Success) {
                // apply changes the caller's own object, so both the stored profile and the
                // Success result carry the userId returned by the server.
                saveUserProfile(userProfile.apply { userId = res.data.userId })
                _registerUserResult.value = RegisterUserResult.Success(userProfile)
            } else if (res is Result.Error) {
                var conflictCode: String? = null
                // Only a 409 body is parsed as a ConflictResponse. If parsing throws, the error is
                // logged, conflictCode stays null and the Error result is still posted.
                if (res.errorCode == 409) {
                    try {
                        conflictCode = gson.fromJson(
                            res.errorBody?.charStream(),
                            ConflictResponse::class.java
                        ).code
                    } catch (e: Exception) {
                        LOGE(tag, "Exception[Register]: $e")
                    }
                }
                _showProgressLiveData.value = false
                _registerUserResult.value =
                    RegisterUserResult.Error(res.errorCode, conflictCode = conflictCode)
            }
        }
    }

    fun login(username: String?, password: String?) {
        _showProgressLiveData.value = true
        viewModelScope.launch {
            val res = apiRepo.login(
                UserAuth.Login(username, password, CLIENT_ID, CLIENT_SECRET)
            )
            if (res is Result.Success) {
                // A Success whose code is not 200 is reported as a failure carrying that code. For
                // example, 204 becomes LoginResult.Error(204).
                if (res.resultCode == 200) {
                    val userAuth = res.data
                    // Auth is stored only when userId is not blank, but LoginResult.Success is
                    // posted either way.
                    if (!userAuth.userId.isNullOrBlank()) {
                        saveUserAuth(userAuth)
                    }
                    _loginResultLiveData.value = LoginResult.Success(res.data)
                } else {
                    _showProgressLiveData.value = false
                    _loginResultLiveData.value = LoginResult.Error(res.resultCode)
                }
            } else if (res is Result.Error) {
                _showProgressLiveData.value = false
                _loginResultLiveData.value = LoginResult.Error(res.errorCode)
            }
        }
    }

    /**
     * The password passed in here is copied onto the fetched profile before it is saved.
     */
    fun getUserProfile(userId: String, password: String) {
        viewModelScope.launch {
            val res = apiRepo.getProfile(userId)
            if (res is Result.Success) {
                _showProgressLiveData.value = false
                // Any code other than 200 makes the profile null, which leads to the Error branch
                // with that result code.
                val userProfile = if (res.resultCode == 200) res.data else null
                if (userProfile != null) {
                    userProfile.password = password
                    saveUserProfile(userProfile)
                    _getProfileResultLiveData.value = GetUserProfileResult.Success
                } else {
                    _showProgressLiveData.value = false
                    _getProfileResultLiveData.value = GetUserProfileResult.Error(res.resultCode)
                }
            } else if (res is Result.Error) {
                _showProgressLiveData.value = false
                _getProfileResultLiveData.value = GetUserProfileResult.Error(res.errorCode)
            }
        }
    }

    fun dismissProgress() {
        _showProgressLiveData.value = false
    }

    internal suspend fun saveUserAuth(userAuth: UserAuth) {
        // Falls back to an empty string when there is no access token, so the token from an
        // earlier session is overwritten rather than kept.
        AUTHORIZATION_TOKEN = userAuth.tokens?.accessToken ?: ""
        userDsRepository.saveUserAuth(userAuth)
    }

    fun getUserId() {
        viewModelScope.launch {
            // A missing stored id becomes an empty string, so observers always receive a non-null
            // String.
            _getUserIdLiveData.value = firstLaunchDsRepository.getUserId() ?: ""
        }
    }

    private suspend fun saveUserProfile(userProfile: UserProfile) {
        userDsRepository.saveUserProfile(userProfile)
        // The username is stored under the user-id key, not userProfile.userId. A null username is
        // stored as an empty string.
        firstLaunchDsRepository.saveUserId(userProfile.username ?: "")
    }

    sealed class RegisterUserResult {
        /**
         * conflictCode is set only when a 409 body was parsed successfully; otherwise it is null.
         */
        data class Error(val errorCode: Int, var conflictCode: String? = null) : RegisterUserResult()
        data class Success(val userProfile: UserProfile) : RegisterUserResult()
    }

    sealed class LoginResult {
        data class Error(val errorCode: Int) : LoginResult()
        data class Success(val userAuth: UserAuth) : LoginResult()
    }

    sealed class GetUserProfileResult {
        data class Error(val errorCode: Int) : GetUserProfileResult()
        data object Success : GetUserProfileResult()
    }

}
