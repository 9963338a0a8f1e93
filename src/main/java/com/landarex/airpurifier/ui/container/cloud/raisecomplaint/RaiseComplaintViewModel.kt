/*
 * Loads a user's cloud devices and submits complaint feedback through the repository, each in a
 * coroutine tied to the view model's lifetime. Each call turns the repository Result into a
 * screen-level result and posts it to LiveData that the UI observes. A repository Success counts
 * as success only when its code matches the expected one; any other code becomes an Error.
 */
package com.landarex.airpurifier.ui.container.cloud.raisecomplaint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.models.FeedBack
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.repository.ApiRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

class RaiseComplaintViewModel @Inject constructor(private val apiRepository: ApiRepository) :
    ViewModel() {

    private val _getDeviceListLiveData = MutableLiveData<GetDeviceListResult>()
    val getDeviceListLiveData: LiveData<GetDeviceListResult> = _getDeviceListLiveData

    private val _submitFeedbackResult = MutableLiveData<SubmitFeedbackResult>()
    val submitFeedbackResult: LiveData<SubmitFeedbackResult> = _submitFeedbackResult

    fun getDeviceList(userId: String) {
        viewModelScope.launch {
            val result = apiRepository.getDeviceList(userId)
            if (result is Result.Success) {
                // Only code 200 counts as success here, so a Success carrying code 204 is posted
                // as Error(204).
                if (result.resultCode == 200) {
                    // Setting value directly is allowed because viewModelScope runs on the main
                    // thread.
                    _getDeviceListLiveData.value = GetDeviceListResult.Success(result.data.cloudDeviceList)
                } else {
                    _getDeviceListLiveData.value = GetDeviceListResult.Error(result.resultCode)
                }
            } else if (result is Result.Error) {
                _getDeviceListLiveData.value = GetDeviceListResult.Error(result.errorCode)
            }
        }
    }

    fun submitFeedBack(
        userId: String,
        deviceIdInput: String,
        subject: String,
        complaintTxt: String
    ) {
        viewModelScope.launch {
            // Only the device id, heading and message are filled in before the FeedBack is sent.
            val feedBack = FeedBack()
            feedBack.deviceId = deviceIdInput
            feedBack.heading = subject
            feedBack.message = complaintTxt

            val result = apiRepository.submitFeedback(userId, feedBack)
            if (result is Result.Success) {
                // Submission expects 201 rather than 200, so a Success with code 200 is posted as
                // Error(200).
                if (result.resultCode == 201) {
                    _submitFeedbackResult.value = SubmitFeedbackResult.Success
                } else {
                    _submitFeedbackResult.value = SubmitFeedbackResult.Error(result.resultCode)
                }
            } else if (result is Result.Error) {
                _submitFeedbackResult.value = SubmitFeedbackResult.Error(result.errorCode)
            }
        }
    }
}
