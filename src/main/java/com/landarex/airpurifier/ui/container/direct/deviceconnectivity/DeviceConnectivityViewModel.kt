/*
 * Fetches the Wi-Fi configuration through DirectModeRepository and exposes the staConfig part to
 * observers. getWiFiConfiguration sets showProgress, runs the suspend call in viewModelScope, then
 * clears showProgress and posts Success or Error on getWifiConfigResult.
 */
package com.landarex.airpurifier.ui.container.direct.deviceconnectivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.udp.DirectModeResult
import com.landarex.airpurifier.udp.repository.DirectModeRepository
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.StaConfig

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class DeviceConnectivityViewModel @Inject constructor(
    private val directModeRepository: DirectModeRepository,
) : ViewModel() {

    /**
     * Starts false; each request sets it true and every result branch sets it back to false.
     */
    private val _showProgress = MutableLiveData(false)
    val showProgress: LiveData<Boolean> = _showProgress

    private val _getWifiConfigResult = MutableLiveData<GetWifiConfigResult>()
    val getWifiConfigResult: LiveData<GetWifiConfigResult> = _getWifiConfigResult

    fun getWiFiConfiguration() {
        // Set before launching, on the caller's thread, so the indicator shows while the suspend
        // call runs.
        _showProgress.value = true
        viewModelScope.launch {
            val result = directModeRepository.getWiFiConfiguration()
            when (result) {
                is DirectModeResult.Success -> {
                    _showProgress.value = false
                    // A Success with null data clears progress but posts nothing, so observers
                    // keep any earlier value.
                    result.data?.let {
                        _getWifiConfigResult.value =
                            GetWifiConfigResult.Success(it.staConfig)
                    }
                }

                is DirectModeResult.Error -> {
                    _showProgress.value = false
                    _getWifiConfigResult.value = GetWifiConfigResult.Error
                }
            }
        }


    }

    sealed class GetWifiConfigResult {
        /**
         * staConfig is nullable, so Success alone does not promise settings are present.
         */
        data class Success(val staConfig: StaConfig?) : GetWifiConfigResult()
        data object Error : GetWifiConfigResult()
    }
}
