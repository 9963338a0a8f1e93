/*
 * Gives observers a device's Wi-Fi station config, firmware info and firmware update outcome
 * through LiveData, with each value fetched from DirectModeRepository inside viewModelScope. Every
 * request sets the shared showProgress flag before launching, and its coroutine clears the flag
 * when the result arrives. A firmware update runs two child coroutines, a FOTA notification
 * collector and the update request, and only the notifications set updateFirmwareResult.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.udp.DirectModeResult
import com.landarex.airpurifier.udp.repository.DirectModeNotificationRepository
import com.landarex.airpurifier.udp.repository.DirectModeRepository
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.StaConfig

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FirmwareUpgradeViewModelDirect @Inject constructor(
        private val directModeRepository: DirectModeRepository,
        private val directModeNotificationRepository: DirectModeNotificationRepository
) : ViewModel() {

    /**
     * All three requests share this flag, so the first request to finish clears it even if another
     * is still pending.
     */
    private val _showProgress = MutableLiveData(false)
    val showProgress: LiveData<Boolean> = _showProgress
    private val _getWifiConfigResult = MutableLiveData<StaConfig?>()
    val getWifiConfigResult: LiveData<StaConfig?> = _getWifiConfigResult
    private val _getFirmwareInfoResult = MutableLiveData<GetFirmwareInfoResult>()
    val getFirmwareInfoResult: LiveData<GetFirmwareInfoResult> = _getFirmwareInfoResult
    private val _updateFirmwareResult = MutableLiveData<UpdateFirmwareResult>()
    val updateFirmwareResult: LiveData<UpdateFirmwareResult> = _updateFirmwareResult

    fun getWiFiConfigurationRequest() {
        _showProgress.value = true

        viewModelScope.launch {
            when (val wifiConfigurationResult = directModeRepository.getWiFiConfiguration()) {
                is DirectModeResult.Success -> {
                    _showProgress.value = false
                    _getWifiConfigResult.value = wifiConfigurationResult.data?.staConfig
                }
                is DirectModeResult.Error -> {
                    _showProgress.value = false
                    // Observers get null both when the request fails and when a success has no
                    // staConfig.
                    _getWifiConfigResult.value = null
                }
            }
        }
    }

    fun getFirmwareInfo() {
        _showProgress.value = true
        viewModelScope.launch {
            when (val firmwareResult = directModeRepository.getFirmwareInfo()) {
                is DirectModeResult.Success -> {
                    _showProgress.value = false
                    _getFirmwareInfoResult.value = GetFirmwareInfoResult.Success(firmwareResult.data)
                }
                is DirectModeResult.Error -> {
                    _showProgress.value = false
                    // Every repository failure becomes error code -1, and no detail is passed on.
                    _getFirmwareInfoResult.value = GetFirmwareInfoResult.Error(-1)
                }
            }
        }
    }

    fun updateFirmware() {
        _showProgress.value = true
        viewModelScope.launch {

            // Job of the update request; cancelled once the first FOTA notification arrives
            var updateRequestJob: Job? = null

            // Launched before the request, so on viewModelScope's immediate main dispatcher the
            // collection is already running when the update is sent.
            launch {
                directModeNotificationRepository.observeFotaNotification().collect {
                    // Once a notification arrives, the request's own reply no longer matters, so
                    // its job is cancelled and the reference is cleared so later notifications
                    // skip this step.
                    if (updateRequestJob?.isActive == true) updateRequestJob?.cancel()
                    updateRequestJob = null

                    // Collected on the main thread, as updateRequestJob is set and read there.
                    _showProgress.postValue(false)
                    _updateFirmwareResult.postValue(UpdateFirmwareResult.Success(fotaStatus = it))
                }
            }

            updateRequestJob = launch {
                val updateResult = directModeRepository.updateFirmware()
                // Drops a reply that returns after a notification has cancelled this job.
                if (updateRequestJob?.isActive == true) {
                    // Only an Error reply hides the progress indicator here; after a Success it
                    // stays on until a FOTA notification arrives.
                    when (updateResult) {
                        is DirectModeResult.Success -> {
                        }
                        is DirectModeResult.Error -> {
                            _showProgress.value = false
                        }
                    }
                }
            }
        }
    }
}
