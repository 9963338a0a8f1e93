/*
 * Holds the state of the single direct-mode device for the device list screen. Status comes from
 * two sources: a one-off fetch in getDeviceDirect and a notification flow collected from init.
 * Both sources pass through parseDeviceData, which fills defaults and merges the reading with the
 * device already shown. Either path then publishes a one-element list and toggles showData.
 * setDeviceLabel sends a new label and reports the outcome through setDeviceLabelResult, with
 * showProgress bracketing the request.
 */
package com.landarex.airpurifier.ui.home.direct

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.models.getAirQualityIndex
import com.landarex.airpurifier.udp.DirectModeResult
import com.landarex.airpurifier.udp.constant.UdpGenerics
import com.landarex.airpurifier.udp.model.MessageType
import com.landarex.airpurifier.udp.repository.DirectModeNotificationRepository
import com.landarex.airpurifier.udp.repository.DirectModeRepository
import com.landarex.airpurifier.ui.home.core.DeviceListUI
import com.landarex.airpurifier.utils.cachePreviousData
import com.landarex.airpurifier.utils.getFilterTimeLeft
import com.landarex.airpurifier.utils.validateDevice
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class DeviceListViewModelDirect @Inject constructor(
    private val directModeRepository: DirectModeRepository,
    private val directModeNotificationRepository: DirectModeNotificationRepository
) : ViewModel() {

    private val _showData = MutableLiveData(false)
    val showData: LiveData<Boolean> = _showData

    /**
     * Starts as null, meaning no request has been made yet. It is raised to true only by
     * setDeviceLabel, while every result path lowers it to false.
     */
    private val _showProgress = MutableLiveData<Boolean?>(null)
    val showProgress: LiveData<Boolean?> = _showProgress

    private val _deviceData = MutableLiveData<ArrayList<DeviceListUI>>()
    val deviceData: LiveData<ArrayList<DeviceListUI>> = _deviceData

    private val _setDeviceLabelResult = MutableLiveData<SetDeviceLabelResult>()
    val setDeviceLabelResult: LiveData<SetDeviceLabelResult> = _setDeviceLabelResult

    // After the fields above, which the notification collector reads and writes.
    init {
        observeDeviceData()
    }

    /**
     * Does not raise showProgress itself, so the caller handles the loading state before calling
     * this.
     */
    fun getDeviceDirect() {
        viewModelScope.launch {
            when (val result = directModeRepository.getDeviceData()) {
                is DirectModeResult.Success -> {
                    _showProgress.value = false
                    // A Success whose data is null leaves showData and deviceData unchanged.
                    result.data?.let { deviceData ->
                        val deviceWithStatus = parseDeviceData(deviceData)
                        if (deviceWithStatus != null) {
                            _showData.value = true
                            _deviceData.value = arrayListOf(deviceWithStatus)
                        } else {
                            _showData.value = false
                        }
                    }
                }
                is DirectModeResult.Error -> {
                    _showProgress.value = false
                }
            }
        }
    }

    fun setDeviceLabel(deviceId: String?, label: String){
        _showProgress.value = true
        viewModelScope.launch {
            when (val result = directModeRepository.setDeviceLabel(label)) {
                is DirectModeResult.Success -> {
                    _showProgress.value = false
                    // Reaching the device is not enough for a Success result: the header must also
                    // be a response type carrying the UDP OK status, otherwise Error is reported.
                    if (result.responseHeader.msgType == MessageType.RESPONSE.type &&
                        result.responseHeader.status == UdpGenerics.UdpStatusCode.UDP_OK.code) {
                        _setDeviceLabelResult.value =
                            SetDeviceLabelResult.Success(deviceId, label)
                    } else {
                        _setDeviceLabelResult.value = SetDeviceLabelResult.Error
                    }
                }
                is DirectModeResult.Error -> {
                    _showProgress.value = false
                    _setDeviceLabelResult.value = SetDeviceLabelResult.Error
                }
            }
        }
    }

    private suspend fun parseDeviceData(udpDevice: DeviceStatusGet): DeviceListUI? {
        return withContext(Dispatchers.IO) {
            // The previously shown device is null on the first reading, which selects the
            // first-reading defaults below.
            var device = _deviceData.value?.firstOrNull()
            udpDevice.apply {
                // direct mode has a single device with a fixed id
                this.deviceId = "1"
                // A status the device reported is kept; only a missing status is derived from the
                // current UDP connection state.
                this.connectionStatus = connectionStatus ?: if (DirectModeGenerics.isUdpConnected()) {
                    DirectModeGenerics.DeviceState.CONNECTED.state
                } else {
                    DirectModeGenerics.DeviceState.DISCONNECTED.state
                }
                this.filterDayLeftUI = filter?.toString() ?: ""
                this.airQualityLevelUI = airQuality?.toString() ?: ""
                this.timerLeft = timerOff
                // First reading only: an air quality of null or 0 becomes 1 while 3 stays 3, dust
                // defaults to 0, and an empty SSID becomes a single space. The reading then
                // becomes its own previous device, so device is non-null from here on.
                if (device == null) {
                    this.airQuality = if ((airQuality ?: 0) > 0) airQuality else 1
                    this.dust = dust ?: 0.0f
                    this.apSsid = apSsid?.takeIf { it.isNotEmpty() } ?: " "
                    device = this
                }
            }
            validateDevice(udpDevice)
            // The label falls back to the one already shown. If that is also empty, the SSID, or a
            // single space, is stored on the device and used locally.
            udpDevice.label = udpDevice.label ?: device?.label
            if (udpDevice.label.isNullOrEmpty()) {
                val label = udpDevice.apSsid?.takeIf { it.isNotEmpty() } ?: " "
                DirectModeGenerics.setDeviceLabelDirect(label)
                udpDevice.label = label
            }
            device?.let {
                // The merged result is returned only when it carries an air quality or a filter
                // value, otherwise null. Its UI strings are recomputed from the incoming reading,
                // not from the merged one.
                val cached = cachePreviousData(it, udpDevice, udpDevice.label ?: "")
                if (cached.airQuality != null || cached.filterLeft != null) {
                    cached.airQualityLevelUI = getAirQualityIndex(udpDevice.airQuality ?: 0)
                    cached.filterDayLeftUI = getFilterTimeLeft(udpDevice.filterLeft ?: "")
                    return@withContext cached
                }
                return@withContext null
            }
        }
    }

    private fun observeDeviceData() {
       subscribeForLiveNotification()
    }

    private fun subscribeForLiveNotification() {
         // Collection runs on the IO dispatcher, so updates use postValue. A null parse still sets
         // showData true, whereas getDeviceDirect sets it false.
         viewModelScope.launch(Dispatchers.IO) {
             directModeNotificationRepository.observeDataNotification().collect { deviceData ->
                 val deviceWithStatus = parseDeviceData(deviceData)
                 if (deviceWithStatus != null) {
                     _showData.postValue(true)
                     _deviceData.postValue(arrayListOf(deviceWithStatus))
                 } else {
                     _showData.postValue(true)
                 }
             }
         }
    }

    fun disconnectUdp(){
        // Only the repository is cleaned up. The notification collector keeps running until
        // viewModelScope is cancelled when the ViewModel is cleared.
        directModeRepository.cleanUp()
    }

}
