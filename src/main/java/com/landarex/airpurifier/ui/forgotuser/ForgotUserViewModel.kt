/*
 * Sends a forgot-username request through ApiRepository and exposes its progress and outcome as
 * LiveData. forgotUsername sets progress on at once, then awaits the repository in a coroutine
 * tied to this view model, clears progress, and posts Success only for result code 200, otherwise
 * Error with the code.
 */
package com.landarex.airpurifier.ui.forgotuser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landarex.airpurifier.models.ForgotUserName
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.repository.ApiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ForgotUserViewModel @Inject constructor(private val apiRepo: ApiRepository) : ViewModel() {
    /**
     * Starts at false, so the first observer immediately receives false and hides progress.
     */
    private val _showProgressLiveData = MutableLiveData(false)
    val showProgressLiveDta: LiveData<Boolean> = _showProgressLiveData

    /**
     * Has no initial value, so observers get nothing until the first request completes.
     */
    private val _forgotUserResult = MutableLiveData<ForgotUserResult>()
    val forgotUserResult: LiveData<ForgotUserResult> = _forgotUserResult

    fun forgotUsername(userEmail: String) {
        // Set before launch, so the progress indicator shows before the network call suspends.
        _showProgressLiveData.value = true
        viewModelScope.launch {
            val results = apiRepo.forgotUsername(ForgotUserName(userEmail))
            if (results is Result.Success) {
                _showProgressLiveData.value = false
                // viewModelScope runs on the main dispatcher, which lets these setValue calls run
                // directly.
                _forgotUserResult.value =
                    if (results.resultCode == 200)
                        ForgotUserResult.Success
                    else
                        ForgotUserResult.Error(results.resultCode)
            } else if (results is Result.Error) {
                _showProgressLiveData.value = false
                _forgotUserResult.value = ForgotUserResult.Error(results.errorCode)
            }
        }

    }

    sealed class ForgotUserResult {
        data object Success : ForgotUserResult()
        data class Error(val errorCode: Int) : ForgotUserResult()
    }
}
