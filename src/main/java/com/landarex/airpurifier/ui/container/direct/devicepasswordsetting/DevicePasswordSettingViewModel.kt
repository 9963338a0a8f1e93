/*
 * Reads the Wi-Fi configuration and changes the password through DirectModeRepository, reporting
 * each on its own LiveData while sharing one showProgress flag. Each public method sets
 * showProgress, launches in viewModelScope, awaits the repository, then clears showProgress in
 * both result branches. getWiFiConfiguration posts the whole WiFiConfigurations object.
 * changePassword builds the nested request and posts the reply status or Error. Because both calls
 * share one flag, the first to finish clears the indicator even if the other is still running.
 */
package com.landarex.airpurifier.ui.container.direct.devicepasswordsetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.models.udpreq.ApConfigReq
import com.landarex.airpurifier.models.udpreq.ChangePasswordReq
import com.landarex.airpurifier.udp.DirectModeResult
import com.landarex.airpurifier.udp.repository.DirectModeRepository
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.WiFiConfigurations

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class DevicePasswordSettingViewModel @Inject constructor(
    private val directModeRepository: DirectModeRepository,
) : ViewModel() {

    private val _showProgress = MutableLiveData(false)
    val showProgress: LiveData<Boolean> = _showProgress

    private val _getWifiConfigResult = MutableLiveData<GetWifiConfigResult>()
    val getWifiConfigResult: LiveData<GetWifiConfigResult> = _getWifiConfigResult

    private val _changePasswordResult = MutableLiveData<ChangePasswordResult>()
    val changePasswordResult: LiveData<ChangePasswordResult> = _changePasswordResult

    fun getWiFiConfiguration() {
        _showProgress.value = true
        viewModelScope.launch {
            val result = directModeRepository.getWiFiConfiguration()
            when (result) {
                is DirectModeResult.Success -> {
                    _showProgress.value = false
                    // The full data object is posted, and only when it is non-null.
                    result.data?.let {
                        _getWifiConfigResult.value =
                            GetWifiConfigResult.Success(it)
                    }
                }

                is DirectModeResult.Error -> {
                    _showProgress.value = false
                }
            }
        }
    }


    /**
     * newPwd is passed through unchanged, with no length or empty check here.
     */
    fun changePassword(newPwd: String) {
        _showProgress.value = true
        viewModelScope.launch {
            // The password sits in a ChangePasswordReq that is attached as apConfig inside an
            // ApConfigReq, the object the repository sends.
            val apConfigReq = ApConfigReq()
            val changePasswordReq = ChangePasswordReq()
            changePasswordReq.password = newPwd
            apConfigReq.apConfig = changePasswordReq
            val result = directModeRepository.changePassword(apConfigReq)
            when (result) {
                is DirectModeResult.Success -> {
                    _showProgress.value = false
                    // The status is not checked here. Success with status 0 and Success with any
                    // other value both reach observers, who must interpret replyStatus.
                    _changePasswordResult.value = ChangePasswordResult.Success(
                        result.responseHeader.status
                    )
                }

                is DirectModeResult.Error -> {
                    _showProgress.value = false
                    _changePasswordResult.value = ChangePasswordResult.Error
                }
            }
        }
    }


    sealed class ChangePasswordResult {
        /**
         * replyStatus may be null when the response header carries no status.
         */
        data class Success(val replyStatus: Int?) : ChangePasswordResult()
        data object Error : ChangePasswordResult()
    }

    sealed class GetWifiConfigResult {
        data class Success(val wiFiConfigurations: WiFiConfigurations) : GetWifiConfigResult()
        data object Error : GetWifiConfigResult()
    }
}
