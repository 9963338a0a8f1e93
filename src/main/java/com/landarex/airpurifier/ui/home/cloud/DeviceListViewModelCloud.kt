/*
 * Loads, renames and deletes the user's cloud devices through ApiRepository and publishes
 * progress, visibility and per-operation outcomes as LiveData for the screen to observe. Each
 * public call launches a coroutine in viewModelScope, so results are set on the main thread and
 * work stops when the ViewModel is cleared. Fetching the list registers each non-empty device id
 * with the shared AwsConnection, and a successful delete unregisters that id. getDeviceList only
 * clears the progress flag, so showProgress() is the way to raise it before that call.
 */
package com.landarex.airpurifier.ui.home.cloud

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.aws.AwsConnection
import com.landarex.airpurifier.constant.TIME_OUT_ERROR_CODE
import com.landarex.airpurifier.models.getAirQualityIndex
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.models.cloud.CloudDevice
import com.landarex.airpurifier.models.cloud.UpdateDeviceProfile
import com.landarex.airpurifier.repository.ApiRepository
import com.landarex.airpurifier.utils.getFilterTimeLeft
import com.landarex.airpurifier.utils.validateDevice

import java.net.HttpURLConnection
import javax.inject.Inject

import kotlinx.coroutines.launch

class DeviceListViewModelCloud @Inject constructor(
    private val apiRepository: ApiRepository
) : ViewModel() {

    private val _showProgress = MutableLiveData(false)
    val showProgress: LiveData<Boolean>
        get() = _showProgress

    private val _showData = MutableLiveData(false)
    val showData: LiveData<Boolean>
        get() = _showData

    // LiveData for device list
    private val _deviceData = MutableLiveData<DeviceListResult>()

    val deviceData: LiveData<DeviceListResult>
        get() = _deviceData

    // LiveData for delete device
    private val _deleteDeviceResult = MutableLiveData<DeleteDeviceResult>()
    val deleteDeviceResult: LiveData<DeleteDeviceResult>
        get() = _deleteDeviceResult

    // LiveData for update device
    private val _updateDeviceResult = MutableLiveData<UpdateDeviceResult>()
    val updateDeviceResult: LiveData<UpdateDeviceResult>
        get() = _updateDeviceResult

    /**
     * Every Success ends in a published list that includes one extra default CloudDevice; a
     * non-200 result code or an empty or missing list yields a list holding only that entry. An
     * Error hides the data and forwards the raw error code.
     */
    fun getDeviceList(userId: String) {
        viewModelScope.launch {
            val result = apiRepository.getDeviceList(userId)
            if (result is Result.Success) {
                _showProgress.value = false

                // This chain becomes null on a non-200 code or an empty list, which sends control
                // to the fallback further down.
                val cloudDeviceList = result.takeIf {
                    it.resultCode == HttpURLConnection.HTTP_OK
                }?.data?.cloudDeviceList
                        ?.takeIf { it.isNotEmpty() }?.apply {
                    // Label fallback order: API label, then apSsid, then for a 17-character id
                    // "CAP41_" plus its last four characters (an id ending in 1A2B gives
                    // CAP41_1A2B), otherwise an empty string.
                    this.forEach() { cloudDevice ->

                        // Add devices to list for aws access
                        cloudDevice.deviceId?.takeIf { it.isNotEmpty() }?.let {
                            addDeviceToAwsList(it)
                        }

                        // Set label if api value empty
                        cloudDevice.label = cloudDevice.label?.takeIf { it.isNotEmpty() }
                                ?: cloudDevice.apSsid?.takeIf { it.isNotEmpty() }
                                        ?: cloudDevice.deviceId?.takeIf { it.length == 17 }?.let {
                                    "CAP41_${it.substring(it.length - 4) }"
                                        } ?: ""

                        validateDevice(cloudDevice)

                        cloudDevice.filterDayLeftUI = "${cloudDevice.filterLeft}"
                        cloudDevice.airQualityLevelUI = "${cloudDevice.airQuality}"
                        cloudDevice.timerLeft = cloudDevice.timerOff

                        // These assignments replace the raw strings set just above, so the shown
                        // values come from the helpers, with a null airQuality read as 0 and a
                        // null filterLeft as an empty string.
                        cloudDevice.airQualityLevelUI =
                            getAirQualityIndex(cloudDevice.airQuality ?: 0)
                        cloudDevice.filterDayLeftUI =
                            getFilterTimeLeft(cloudDevice.filterLeft ?: "")
                    }

                    // Sort list
                    val list = ArrayList(this)
                    // The extra default entry goes into the copy, so the list taken from the
                    // response keeps only the fetched devices.
                    list.add(CloudDevice())
                    list.sortWith { device1: CloudDevice?, device2: CloudDevice? ->
                        val deviceId1 = device1?.deviceId
                        val deviceId2 = device2?.deviceId
                        // Ids are compared as strings; any pair where either id is null counts as
                        // equal.
                        if (deviceId1 != null && deviceId2 != null) deviceId1.compareTo(deviceId2) else 0
                    }

                    _showData.value = true
                    _deviceData.value = DeviceListResult.Success(list)
                }
                if (cloudDeviceList == null) {
                    _showData.value = true
                    _deviceData.value = DeviceListResult.Success(arrayListOf(CloudDevice()))
                }
            } else if (result is Result.Error) {
                _showProgress.value = false
                _showData.value = false
                _deviceData.value = DeviceListResult.Error(result.errorCode)
            }
        }
    }

    /**
     * Sends message as the device's new label; only result code 200 counts as success, and the
     * success event carries the id and new label.
     */
    fun updateDevice(deviceId: String?, userId: String?, message: String) {

        _showProgress.value = true
        val updateDeviceProfile = UpdateDeviceProfile()
        updateDeviceProfile.deviceId = deviceId
        updateDeviceProfile.label = message
        viewModelScope.launch {
            // A null userId is sent as an empty string.
            val result = apiRepository.updateDevice(userId.orEmpty(), updateDeviceProfile)
            if (result is Result.Success) {
                _showProgress.value = false
                if (result.resultCode == 200) {
                    _updateDeviceResult.value = UpdateDeviceResult.Success(deviceId, message)
                } else {
                    _updateDeviceResult.value = UpdateDeviceResult.Error
                }
            } else if (result is Result.Error) {
                _showProgress.value = false
                _updateDeviceResult.value = UpdateDeviceResult.Error
            }
        }
    }

    fun deleteDevice(deviceId: String?, userId: String?) {

        _showProgress.value = true
        viewModelScope.launch {
            val result = apiRepository.deleteDevice(deviceId.orEmpty(), userId.orEmpty())
            if (result is Result.Success) {
                _showProgress.value = false
                // Both 200 and 204 count as deleted; only then is the id removed from the AWS
                // list, so a failed delete leaves the device registered.
                if (result.resultCode == 200 || result.resultCode == 204) {
                    _deleteDeviceResult.value = DeleteDeviceResult.Success(deviceId)
                    removeDeviceFromAws(deviceId)
                } else {
                    _deleteDeviceResult.value =
                        DeleteDeviceResult.Error(ErrorType.Error)
                }
            } else if (result is Result.Error) {
                _showProgress.value = false
                // Error codes at or above TIME_OUT_ERROR_CODE are reported as TimeOut, all others
                // as a generic Error.
                _deleteDeviceResult.value =
                    DeleteDeviceResult.Error(if (result.errorCode >= TIME_OUT_ERROR_CODE) ErrorType.TimeOut else ErrorType.Error)
            }
        }
    }

    private fun addDeviceToAwsList(deviceId: String) {
        // If getInstance returns null, registration is skipped without any error.
        AwsConnection.getInstance()?.addDeviceToAwsList(deviceId)
    }

    private fun removeDeviceFromAws(deviceId: String?) {
        deviceId?.let {
            AwsConnection.getInstance()?.removeDeviceFromAwsList(it)
        }
    }

    fun showProgress() {
        _showProgress.value = true
    }
}
