/*
 * Runs three cloud requests through the injected repository in viewModelScope and publishes each
 * outcome as LiveData for the screen to observe. Each call turns the repository Result into a
 * screen result: a Success with an accepted code becomes Success, while another code or a
 * Result.Error becomes Error carrying that code. The device-list and firmware-info calls share one
 * progress flag. The upgrade call does not touch that flag. Each LiveData keeps only its latest
 * outcome.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.repository.ApiRepository
import com.landarex.airpurifier.ui.container.cloud.raisecomplaint.GetDeviceListResult

import javax.inject.Inject

import kotlinx.coroutines.launch

class FirmwareUpgradeViewModelCloud @Inject constructor(private val apiRepository: ApiRepository) : ViewModel() {

    /**
     * Shared by getDeviceList and getFirmwareInfo, so if both run at once, the first to finish
     * clears the spinner while the other is still pending.
     */
    private val _showProgress = MutableLiveData(false)
    val showProgress: LiveData<Boolean> = _showProgress

    private val _getDeviceListLiveData: MutableLiveData<GetDeviceListResult> = MutableLiveData()
    val getDeviceListLiveData: LiveData<GetDeviceListResult> = _getDeviceListLiveData

    private val _getFirmwareInfoResult: MutableLiveData<GetFirmwareInfoResult> = MutableLiveData()
    val getFirmwareInfoResult: LiveData<GetFirmwareInfoResult> = _getFirmwareInfoResult

    private val _getFirmwareUpgradeResult: MutableLiveData<GetFirmwareUpgradeResult> = MutableLiveData()
    val getFirmwareUpgradeResult: LiveData<GetFirmwareUpgradeResult> = _getFirmwareUpgradeResult

    fun getDeviceList(userId: String) {
        // Set synchronously before launching, so observers see the spinner before the request
        // starts.
        _showProgress.value = true
        viewModelScope.launch {
            val result = apiRepository.getDeviceList(userId)
            if (result is Result.Success) {
                _showProgress.value = false
                // Only 200 is accepted; for example, a Success with resultCode 204 is published as
                // Error(204). Only cloudDeviceList is taken from the payload.
                if (result.resultCode == 200) _getDeviceListLiveData.value = GetDeviceListResult.Success(result.data.cloudDeviceList)
                else _getDeviceListLiveData.value = GetDeviceListResult.Error(result.resultCode)
            } else if (result is Result.Error) {
                _showProgress.value = false
                _getDeviceListLiveData.value = GetDeviceListResult.Error(result.errorCode)
            }
        }
    }

    fun getFirmwareInfo(deviceId: String, userId: String) {
        _showProgress.value = true
        viewModelScope.launch {
            val result = apiRepository.getFirmwareInfo(deviceId, userId)
            if (result is Result.Success) {
                _showProgress.value = false
                // The whole response payload is passed on, not just one field.
                if (result.resultCode == 200) _getFirmwareInfoResult.value = GetFirmwareInfoResult.Success(result.data)
                else _getFirmwareInfoResult.value = GetFirmwareInfoResult.Error(result.resultCode)
            } else if (result is Result.Error) {
                _showProgress.value = false
                _getFirmwareInfoResult.value = GetFirmwareInfoResult.Error(result.errorCode)
            }
        }
    }

    /**
     * The progress flag is never set here, so the screen learns of the upgrade only through
     * getFirmwareUpgradeResult.
     */
    fun getFirmwareUpgrade(deviceId: String) {
        viewModelScope.launch {
            val result = apiRepository.getFirmwareUpgrade(deviceId)
            if (result is Result.Success) {
                // Both 200 and 201 count as success here; another code is reported as an Error.
                if (result.resultCode == 200 || result.resultCode == 201) _getFirmwareUpgradeResult.value = GetFirmwareUpgradeResult.Success
                else _getFirmwareUpgradeResult.value = GetFirmwareUpgradeResult.Error(result.resultCode)
            } else if (result is Result.Error) {
                _getFirmwareUpgradeResult.value = GetFirmwareUpgradeResult.Error(result.errorCode)
            }
        }
    }
}
