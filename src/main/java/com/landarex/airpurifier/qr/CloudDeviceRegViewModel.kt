/*
 * Fetches a user's cloud device ID list and registers a device through ApiRepository, each in a
 * coroutine on viewModelScope. Each repository Result is mapped to a sealed outcome type and
 * pushed to that operation's own LiveData. Success or Error(errorCode) goes to observers, and the
 * two operations never share state.
 */
package com.landarex.airpurifier.qr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.models.cloud.CloudDevReg
import com.landarex.airpurifier.repository.ApiRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

class CloudDeviceRegViewModel @Inject constructor(
    private val apiRepository: ApiRepository,
) : ViewModel() {

    /**
     * Only this class writes the mutable backing fields, and observers get the read-only LiveData
     * view.
     */
    private val _getDeviceIdListResult = MutableLiveData<GetDeviceIdListResult>()
    val getDeviceIdListResult: LiveData<GetDeviceIdListResult> = _getDeviceIdListResult

    private val _registerDeviceResult = MutableLiveData<RegisterDeviceResult>()
    val registerDeviceResult: LiveData<RegisterDeviceResult> = _registerDeviceResult

    fun getDeviceIdList(userId: String) {
        // viewModelScope runs on the main dispatcher, so setting value after the suspend call
        // happens on the main thread.
        viewModelScope.launch {
            val response = apiRepository.getDeviceIdList(userId)
            when (response) {
                is Result.Success -> _getDeviceIdListResult.value = GetDeviceIdListResult.Success(response.data)
                is Result.Error -> _getDeviceIdListResult.value = GetDeviceIdListResult.Error(response.errorCode)
            }
        }
    }

    fun registerDevice(serialNo: String?, deviceName: String, userId: String) {
        // The request is built before launching, so the coroutine sees fixed field values.
        val devReg = CloudDevReg().apply {
            deviceId = serialNo
            // An empty name leaves the label unset
            if (deviceName.isNotEmpty()) label = deviceName
        }
        viewModelScope.launch {
            val response = apiRepository.registerDevice(userId, devReg)
            when (response) {
                is Result.Success -> _registerDeviceResult.value = RegisterDeviceResult.Success
                is Result.Error -> _registerDeviceResult.value = RegisterDeviceResult.Error(response.errorCode)
            }
        }
    }
}
