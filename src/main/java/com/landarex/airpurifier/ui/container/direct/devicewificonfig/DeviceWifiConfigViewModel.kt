/*
 * Calls the direct-mode repository on the view model's scope and publishes each outcome through
 * LiveData for the Wi-Fi setup screen. The get and set calls turn showProgress on, and their
 * coroutines clear it when the repository answers. The exception is a successful set, which waits
 * ten seconds and then posts Success with progress still shown. checkConnectivityRequest never
 * turns progress on, but it clears it on either outcome.
 */
package com.landarex.airpurifier.ui.container.direct.devicewificonfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.udp.DirectModeResult
import com.landarex.airpurifier.udp.repository.DirectModeRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Ten seconds, in milliseconds, that a successful set request waits before posting Success.
 */
private const val WAIT_CONNECTION_TIME = 10_000L

class DeviceWifiConfigViewModel @Inject constructor(
    private val directModeRepository: DirectModeRepository,
) : ViewModel() {

    private val _showProgress = MutableLiveData(false)
    val showProgress: LiveData<Boolean> = _showProgress

    private val _getWifiConfigResult = MutableLiveData<GetWifiConfigResult>()
    val getWifiConfigResult: LiveData<GetWifiConfigResult> = _getWifiConfigResult

    private val _setWifiConfigResult = MutableLiveData<SetWifiConfigResult>()
    val setWifiConfigResult: LiveData<SetWifiConfigResult> = _setWifiConfigResult

    private val _checkConnectivityResult = MutableLiveData<CheckConnectivityResult>()
    val checkConnectivityResult: LiveData<CheckConnectivityResult> = _checkConnectivityResult

    /**
     * Reads the device's Wi-Fi configuration and publishes only its station part. An Error reply,
     * or a Success with a null payload, hides the progress and posts nothing.
     */
    fun getWiFiConfiguration() {
        _showProgress.value = true
        viewModelScope.launch {
            val result = directModeRepository.getWiFiConfiguration()
            if (result is DirectModeResult.Success) {
                _showProgress.value = false
                (result.data as WiFiConfigurations?)?.let {
                    _getWifiConfigResult.value = GetWifiConfigResult.Success(it.staConfig)
                }
            } else if (result is DirectModeResult.Error) {
                _showProgress.value = false
            }
        }
    }

    /**
     * Sends home network credentials to the device. On Error, progress is hidden and Error is
     * posted at once; on Success, progress stays on and Success arrives only after the wait.
     */
    fun setHomeWiFiConfigurationRequest(homeWifiSsid: String, homeWifiPassword: String) {
        _showProgress.value = true
        viewModelScope.launch {
            val req = SetWifiConfigReq().apply {
                ssid = homeWifiSsid
                password = homeWifiPassword
            }
            val result = directModeRepository.setHomeWiFiConfigurationRequest(req)
            when (result) {
                is DirectModeResult.Success -> {
                    // Wait before reporting success so the device can switch networks
                    withContext(Dispatchers.IO) {
                        // This runs on Dispatchers.IO, so the result goes through postValue,
                        // because setting value requires the main thread.
                        delay(WAIT_CONNECTION_TIME)
                        _setWifiConfigResult.postValue(SetWifiConfigResult.Success)
                    }
                }

                is DirectModeResult.Error -> {
                    _showProgress.value = false
                    _setWifiConfigResult.value = SetWifiConfigResult.Error
                }
            }
        }
    }

    /**
     * Asks the device for its connection state and hides progress whether the repository answers
     * with Success or Error.
     */
    fun checkConnectivityRequest() {
        viewModelScope.launch {
            val result = directModeRepository.checkConnectivityRequest()
            if (result is DirectModeResult.Success) {
                _showProgress.value = false
                (result.data as ConnectionStatus?)?.let {
                    // connState is passed through unchanged, even when null, for the observer to
                    // interpret.
                    _checkConnectivityResult.value = CheckConnectivityResult.Success(it.connState)
                }
            } else if (result is DirectModeResult.Error) {
                _showProgress.value = false
                _checkConnectivityResult.value = CheckConnectivityResult.Error
            }
        }
    }

    sealed class GetWifiConfigResult {

        /**
         * staConfig is null when the device's reply has no station section.
         */
        data class Success(val staConfig: StaConfig?) : GetWifiConfigResult()

        data object Error : GetWifiConfigResult()
    }
}
