/*
 * Fetches a user's device info through the repository in a coroutine and publishes progress and a
 * DeviceInfoResult as LiveData. getDeviceInfo turns progress on, then turns it off when the
 * repository returns Success or Error. A Success with code 200 and a non-empty list fills any
 * blank labels and posts Success with a copied list. Other Success cases post Error with the
 * result code and the list size. A repository Error posts its error code with size -1.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.models.cloud.DeviceInfo
import com.landarex.airpurifier.repository.ApiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DeviceInfoViewModelCloud @Inject constructor(
    private val apiRepository: ApiRepository
) : ViewModel() {

    private val _showProgress = MutableLiveData(false)
    val showProgress: LiveData<Boolean> get() = _showProgress
    private val _deviceInfoResult = MutableLiveData<DeviceInfoResult>()
    val deviceInfoResult: LiveData<DeviceInfoResult> get() = _deviceInfoResult


    fun getDeviceInfo(userId: String?) {
        _showProgress.value = true
        viewModelScope.launch {
            // A null userId is sent as an empty string.
            when (val response = apiRepository.getDeviceInfo(userId.orEmpty())) {
                is Result.Success -> {
                    _showProgress.value = false
                    // resp stays null for a non-200 code, a missing body or list, or an empty
                    // list, and that sends control to the Error branch below.
                    val resp = if (response.resultCode == 200) {
                        response.data?.devicesInfo?.ifEmpty { null }?.let { list ->
                            list.forEach { info ->
                                if (info.label.isNullOrEmpty()) info.label =
                                    getLabelFromDeviceId(info.deviceId)
                            }
                            ArrayList<DeviceInfo>().apply { addAll(list) }.also {
                                _deviceInfoResult.value = DeviceInfoResult.Success(it)
                            }
                        }
                    } else null

                    if (resp == null)
                        _deviceInfoResult.value =
                            DeviceInfoResult.Error(response.resultCode, response.data?.devicesInfo?.size ?: 0)
                }
                is Result.Error -> {
                    _showProgress.value = false
                    _deviceInfoResult.value = DeviceInfoResult.Error(response.errorCode, -1)
                }
                else -> {}
            }
        }
    }


    // Fallback label: last four characters of a 17-character device id
    private fun getLabelFromDeviceId(devId: String?) = devId?.takeIf { it.length == 17 }?.run {
        // For a 17-character id ending in "A1B2", this gives "CAP41_A1B2"; a null id or any other
        // length gives "CAP41_".
        val id = substring(length - 4)
        "CAP41_$id"
    } ?: "CAP41_"

}
