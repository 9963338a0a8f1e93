/*
 * Runs two direct-mode device requests in viewModelScope and reports their progress and outcomes
 * through LiveData. Each public call sets showProgress to true before launching, and every branch
 * of the result clears it again. getWiFiConfiguration publishes only the STA part of a non-null
 * configuration. disableApState sends a request with apState set to false and always posts either
 * Success or Error. Nothing stops overlapping calls, so whichever finishes first clears
 * showProgress.
 */
package com.landarex.airpurifier.ui.container.direct.deviceapstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.models.udpreq.SetDeviceDataReq
import com.landarex.airpurifier.udp.DirectModeResult
import com.landarex.airpurifier.udp.constant.UdpGenerics
import com.landarex.airpurifier.udp.repository.DirectModeRepository
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.StaConfig
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.WiFiConfigurations

import javax.inject.Inject

import kotlinx.coroutines.launch

class DeviceApStateViewModel @Inject constructor(
    private val directModeRepository: DirectModeRepository
) : ViewModel() {

    private val _showProgress = MutableLiveData(false)
    val showProgress: LiveData<Boolean> = _showProgress

    /**
     * Posted only after a successful read with a non-null payload, so a failed read leaves
     * observers with no new value.
     */
    private val _getWifiConfigResult = MutableLiveData<StaConfig>()
    val getWifiConfigResult: LiveData<StaConfig> = _getWifiConfigResult

    private val _disableApStateResult = MutableLiveData<DisableApStateResult>()
    val disableApStateResult: LiveData<DisableApStateResult> = _disableApStateResult

    fun getWiFiConfiguration(){
        // Set before launch so observers see the spinner at once; LiveData's value setter must run
        // on the main thread.
        _showProgress.value = true
        viewModelScope.launch(){
            val result = directModeRepository.getWiFiConfiguration()
            when(result){
                is DirectModeResult.Error -> {
                    // The Wi-Fi read publishes no error value; clearing progress is its only
                    // failure signal.
                    _showProgress.value = false
                }
                is DirectModeResult.Success -> {
                    _showProgress.value=false
                    // The nullable cast lets a null payload through, and the check below then
                    // skips it.
                    val data = result.data as WiFiConfigurations?
                    if(data != null){
                        val staConfig = data.staConfig
                        _getWifiConfigResult.value = staConfig
                    }
                }
            }
        }
    }

    fun disableApState(){
        _showProgress.value = true
        viewModelScope.launch (){
            val setDeviceDataReq = SetDeviceDataReq()
            setDeviceDataReq.apState = false
            val result = directModeRepository.setDeviceData(setDeviceDataReq)
            when(result){
                is DirectModeResult.Error -> {
                    _showProgress.value = false
                    // A transport failure posts the same Error as a device refusal, so observers
                    // cannot tell the two apart.
                    _disableApStateResult.value =  DisableApStateResult.Error
                }
                is DirectModeResult.Success -> {
                    _showProgress.value = false
                    // A transport success alone is not enough: only a UDP_OK header status posts
                    // Success, and a refusal (any other status) posts Error.
                    if(result.responseHeader.status == UdpGenerics.UdpStatusCode.UDP_OK.code){
                        _disableApStateResult.value =  DisableApStateResult.Success
                    } else _disableApStateResult.value = DisableApStateResult.Error
                }
            }
        }
    }
}
