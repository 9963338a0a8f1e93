/*
 * Fetches device info over the direct-mode repository and publishes it as LiveData for a screen to
 * observe. getDeviceInfo turns the progress flag on, waits for the repository result inside
 * viewModelScope, clears the flag, then posts either a one-item success list or an error. A
 * missing label is filled in from the device id before posting.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.models.cloud.DeviceInfo
import com.landarex.airpurifier.udp.DirectModeResult
import com.landarex.airpurifier.udp.repository.DirectModeRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

class DeviceInfoViewModelDirect @Inject constructor(
    private val directModeRepository: DirectModeRepository,
) : ViewModel() {
    private val _showProgress: MutableLiveData<Boolean> = MutableLiveData(false)
    val showProgress: LiveData<Boolean> = _showProgress

    private val _deviceInfoResult: MutableLiveData<DeviceInfoResult> = MutableLiveData()
    val deviceInfoResult: LiveData<DeviceInfoResult> = _deviceInfoResult

    /**
     * Get device info via UDP
     */
    fun getDeviceInfo() {
        _showProgress.value = true
        viewModelScope.launch {
            val result = directModeRepository.getDeviceInfo()
            // Progress is cleared on both branches; an error posts Error with no response (-1).
            when (result) {
                is DirectModeResult.Success -> {
                    _showProgress.value = false
                    // A success with null data returns here, so progress is already off but no
                    // result is posted at all.
                    val deviceInfo = result.data ?: return@launch

                    // Get a label from deviceId
                    if (deviceInfo.label.isNullOrEmpty()) {
                        // Only null or empty labels are replaced; a label the device already
                        // reported is kept.
                        deviceInfo.label = getLabelFromDeviceId(deviceInfo.deviceId)
                    }

                    // Wrap the DeviceInfo object in a list
                    val mutableList = ArrayList<DeviceInfo>()
                    mutableList.add(deviceInfo)

                    // Each call posts a new list holding exactly one DeviceInfo.
                    _deviceInfoResult.value = DeviceInfoResult.Success(deviceInfoList = mutableList)
                }
                is DirectModeResult.Error -> {
                    _showProgress.value = false
                    _deviceInfoResult.value = DeviceInfoResult.Error(-1, -1)
                }
            }
        }
    }

    /**
     * Get a label from deviceId
     */
    private fun getLabelFromDeviceId(devId: String?): String {
        // Only ids exactly 17 characters long give a suffix; for example "ABCDEFGHIJKLMNOPQ"
        // becomes "CAP41_NOPQ", while null or any other length gives just "CAP41_".
        if (devId == null || devId.length != 17) {
            return "CAP41_"
        }
        val subString = devId.substring(devId.length - 4)
        return "CAP41_$subString"
    }
}
