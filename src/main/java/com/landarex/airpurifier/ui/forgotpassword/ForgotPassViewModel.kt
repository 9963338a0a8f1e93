/*
 * Runs a three-step password recovery against ApiRepository: request a reset for a username, check
 * the one-time code, then set the new password. Each public method raises the shared progress
 * flag, launches a coroutine in viewModelScope, and posts one sealed result to its own LiveData
 * for the UI to observe. The token carried by OtpValidateResult.Success is the value resetPassword
 * takes as otpToken. The progress flag is cleared before each result is posted.
 */
package com.landarex.airpurifier.ui.forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.models.ForgotPwd
import com.landarex.airpurifier.models.OtpValidate
import com.landarex.airpurifier.models.ResetPassword
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.repository.ApiRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ForgotPassViewModel @Inject constructor(private val apiRepo: ApiRepository): ViewModel() {
    /**
     * All three flows share this one flag, which starts false.
     */
    private val _showProgressLiveData = MutableLiveData(false)
    val showProgressLiveDta: LiveData<Boolean> = _showProgressLiveData

    private val _forgotPwdResult: MutableLiveData<ForgotPwdResult> = MutableLiveData()
    val forgotPwdResult: LiveData<ForgotPwdResult> = _forgotPwdResult

    private val _otpValidateResult: MutableLiveData<OtpValidateResult> = MutableLiveData()
    val otpValidateResult: LiveData<OtpValidateResult> = _otpValidateResult

    private val _resetPwdResult: MutableLiveData<ResetPwdResult> = MutableLiveData()
    val resetPwdResult: LiveData<ResetPwdResult> = _resetPwdResult

    fun forgotPwd(userName: String) {
        _showProgressLiveData.value = true

        viewModelScope.launch {
            val result = apiRepo.forgotPwd(ForgotPwd(username = userName))

            if (result is Result.Success) {
                _showProgressLiveData.value = false
                // Only resultCode 200 maps to Success. Any other code in a successful response
                // passes through, so a code of 400 gives Error(400).
                _forgotPwdResult.value = if (result.resultCode == 200) {
                    ForgotPwdResult.Success
                } else {
                    ForgotPwdResult.Error(result.resultCode)
                }
            } else if (result is Result.Error) {
                _showProgressLiveData.value = false
                // A repository failure reports its own errorCode through the same Error type, so
                // observers handle both failure kinds alike.
                _forgotPwdResult.value = ForgotPwdResult.Error(result.errorCode)
            }
        }
    }

    fun validateOtp(userNameEntered: String?, otpText: String) {
        _showProgressLiveData.value = true

        viewModelScope.launch {
            // The fixed "forgot" value marks this check as part of password recovery. A null
            // userNameEntered is passed on to the request unchanged.
            val validate = OtpValidate("forgot", otp = otpText, username = userNameEntered)
            val result = apiRepo.validateOtp(validate)
            if (result is Result.Success) {
                _showProgressLiveData.value = false
                _otpValidateResult.value = if (result.resultCode == 200) {
                    // A missing otpToken becomes an empty string, so Success always holds a
                    // non-null value.
                    OtpValidateResult.Success(result.data.otpToken ?: "")
                } else {
                    OtpValidateResult.Error(result.resultCode)
                }
            } else if (result is Result.Error) {
                _showProgressLiveData.value = false
                _otpValidateResult.value = OtpValidateResult.Error(result.errorCode)
            }
        }
    }

    fun resetPassword(userNameNew: String, passwordNew: String, otpToken: String) {
        _showProgressLiveData.value = true
        viewModelScope.launch {
            // The username here is taken as an argument and is not kept from the forgotPwd or
            // validateOtp calls.
            val password = ResetPassword(username = userNameNew, password = passwordNew, otptoken = otpToken)
            val result = apiRepo.resetPwd(password)
            if (result is Result.Success) {
                _showProgressLiveData.value = false
                _resetPwdResult.value = if (result.resultCode == 200) {
                    ResetPwdResult.Success
                } else {
                    ResetPwdResult.Error(result.resultCode)
                }
            } else if (result is Result.Error) {
                _showProgressLiveData.value = false
                _resetPwdResult.value = ResetPwdResult.Error(result.errorCode)
            }
        }
    }

    /**
     * Each Error holds either the response's resultCode or the repository's errorCode.
     */
    sealed class ForgotPwdResult {
        data object Success : ForgotPwdResult()
        data class Error(val errorCode: Int) : ForgotPwdResult()
    }

    sealed class OtpValidateResult {
        /**
         * The token that resetPassword needs as its otpToken argument.
         */
        data class Success(val otpToken: String) : OtpValidateResult()
        data class Error(val errorCode: Int) : OtpValidateResult()
    }

    sealed class ResetPwdResult {
        data object Success: ResetPwdResult()
        data class Error(val errorCode: Int): ResetPwdResult()
    }
}
