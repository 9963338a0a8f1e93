/*
 * Loads and saves voice-assistant device settings through ApiRepository and publishes each outcome
 * as LiveData for the screen to observe. The Alexa and Google loads both write to the same
 * getVoiceDeviceResult. The posted value does not record which platform was asked, so if both are
 * running, the last one to finish wins. The launches run in viewModelScope, so they stop when the
 * ViewModel is cleared, and the values are set on the main thread.
 */
package com.landarex.airpurifier.ui.container.cloud.homeassistance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.models.cloud.ApiResult
import com.landarex.airpurifier.models.cloud.VoiceDevice
import com.landarex.airpurifier.repository.ApiRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class HomeAssistanceViewModel @Inject constructor(private val apiRepository: ApiRepository) : ViewModel()  {

    /**
     * The mutable fields stay private, and observers only get the read-only LiveData views.
     */
    private val _getVoiceDeviceResult: MutableLiveData<GetVoiceDeviceResult> = MutableLiveData()
    val getVoiceDeviceResult: LiveData<GetVoiceDeviceResult> = _getVoiceDeviceResult

    private val _updateVoiceDeviceResult: MutableLiveData<UpdateVoiceDeviceResult> = MutableLiveData()
    val updateVoiceDeviceResult: LiveData<UpdateVoiceDeviceResult> = _updateVoiceDeviceResult

    fun getVoiceSettingAlexa(userId : String?){
        viewModelScope.launch {
            // A null userId is sent as an empty string instead of failing here.
            val response = apiRepository.getVoiceSettingAlexa(userId.orEmpty())
            if(response is Result.Success){
                _getVoiceDeviceResult.value = GetVoiceDeviceResult.Success(response.data)
            }else if(response is Result.Error){
                _getVoiceDeviceResult.value = GetVoiceDeviceResult.Error(response.errorCode)
            }
        }
    }

    fun getVoiceSettingGoogle(userId : String?){
        viewModelScope.launch {
            val response = apiRepository.getVoiceSettingGoogle(userId.orEmpty())
            if(response is Result.Success){
                _getVoiceDeviceResult.value = GetVoiceDeviceResult.Success(response.data)
            }else if(response is Result.Error){
                _getVoiceDeviceResult.value = GetVoiceDeviceResult.Error(response.errorCode)
            }
        }
    }

    /**
     * Sends one device's setting. The outcome carries no data, so the screen only learns whether
     * the call succeeded or failed.
     */
    fun updateVoiceDevice(userId: String?, voiceDevice: VoiceDevice){
        viewModelScope.launch {
            val response = apiRepository.updateVoiceControlDevice(userId.orEmpty(), voiceDevice)
            if(response is Result.Success){
                _updateVoiceDeviceResult.value = UpdateVoiceDeviceResult.Success
            }else if(response is Result.Error){
                _updateVoiceDeviceResult.value = UpdateVoiceDeviceResult.Error
            }
        }
    }

    /**
     * Success wraps the ApiResult as the repository returned it, and Error keeps the repository's
     * numeric error code.
     */
    sealed class GetVoiceDeviceResult {
        data class Success(val apiResult : ApiResult) : GetVoiceDeviceResult()
        data class Error(val errorCode: Int) : GetVoiceDeviceResult()
    }

    /**
     * These are payload-free singletons. LiveData still notifies observers on each assignment, so
     * two successes in a row are both delivered.
     */
    sealed class UpdateVoiceDeviceResult {
        data object Success : UpdateVoiceDeviceResult()
        data object Error : UpdateVoiceDeviceResult()
    }

}
