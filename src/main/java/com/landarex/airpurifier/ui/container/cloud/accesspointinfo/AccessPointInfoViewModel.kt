/*
 * Asks the device, through the direct-mode UDP repository, to switch off its access point, and
 * publishes the outcome as LiveData for the fragment to observe. It also stores the chosen exit
 * mode in the user data store.
 */
package com.landarex.airpurifier.ui.container.cloud.accesspointinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.models.udpreq.SetDeviceDataReq
import com.landarex.airpurifier.repository.UserDsRepository
import com.landarex.airpurifier.udp.DirectModeResult
import com.landarex.airpurifier.udp.constant.UdpGenerics
import com.landarex.airpurifier.udp.repository.DirectModeRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class AccessPointInfoViewModel @Inject constructor(
    private val directModeRepository: DirectModeRepository,
    private val userDsRepository: UserDsRepository
) : ViewModel() {
    private val _setDeviceDataResult = MutableLiveData<SetDeviceDataResult>()
    val setDeviceDataResult: LiveData<SetDeviceDataResult> = _setDeviceDataResult

    fun disableAccessPoint() {
        viewModelScope.launch {
            // Only apState is set to false; every other request field keeps its default.
            val req = SetDeviceDataReq().apply {
                apState = false
            }
            val res = directModeRepository.setDeviceData(req)
            // A failed result, or a status other than conflict or OK, posts nothing, so observers
            // receive no update. The value is set directly because viewModelScope runs on the main
            // dispatcher.
            if (res is DirectModeResult.Success) {
                when (res.responseHeader.status) {
                    UdpGenerics.UdpStatusCode.UDP_CONFLICT.code -> {
                        _setDeviceDataResult.value = SetDeviceDataResult.UdpConflict
                    }
                    UdpGenerics.UdpStatusCode.UDP_OK.code -> {
                        _setDeviceDataResult.value = SetDeviceDataResult.Success
                    }
                }
            }
        }
    }

    fun saveMobExitMode(mode: Mode) {
        // Nothing is reported back to the caller, whether the save succeeds or fails.
        viewModelScope.launch {
            userDsRepository.saveMobExitMode(mode)
        }
    }
}
