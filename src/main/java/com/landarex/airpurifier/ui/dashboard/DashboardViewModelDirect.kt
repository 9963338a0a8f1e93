/*
 * Sends control commands to an air purifier over the direct-mode repository and publishes the
 * outcome of each to the UI through LiveData. Each setter builds a request object, awaits
 * `setDeviceData` on `viewModelScope`, and maps `DirectModeResult.Success` or `Error` onto its own
 * sealed result type, so each command has its own stream. Device status comes from two sources: a
 * one-shot `getDeviceData` poll and a notification flow started by `observeDeviceData`. Both pass
 * each status through `onNotifyDataArrival` and emit it on the same `getDeviceDataResult` stream.
 */
package com.landarex.airpurifier.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.udp.DirectModeResult
import com.landarex.airpurifier.udp.repository.DirectModeNotificationRepository
import com.landarex.airpurifier.udp.repository.DirectModeRepository
import com.landarex.airpurifier.ui.home.direct.DeviceStatusGet
import com.landarex.airpurifier.utils.defaultParamsOnPowerStateON
import com.landarex.airpurifier.utils.validateDevice

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardViewModelDirect @Inject constructor(
    private val directModeRepository: DirectModeRepository,
    private val directModeNotificationRepository: DirectModeNotificationRepository
) : ViewModel() {

    /**
     * Starts at false, so an observer attaching before any load sees no spinner.
     */
    private val _showProgress = MutableLiveData(false)
    val showProgress: LiveData<Boolean> = _showProgress

    /**
     * Internal rather than private, so other code in this module can also push results into the
     * stream the fragment observes.
     */
    internal val _getDeviceDataResult = MutableLiveData<GetDeviceDataResult>()
    val getDeviceDataResult: LiveData<GetDeviceDataResult> = _getDeviceDataResult

    /**
     * Success can come from either the poll or the notification flow, but Error comes only from a
     * failed `getDeviceData` call.
     */
    sealed class GetDeviceDataResult {
        data class Success(val device: DeviceStatusGet) : GetDeviceDataResult()
        data object Error : GetDeviceDataResult()
    }

    private val _setPowerResult = MutableLiveData<SetPowerResult>()
    val setPowerResult: LiveData<SetPowerResult> = _setPowerResult

    sealed class SetPowerResult {
        /**
         * `replyStatus` is the device's response-header status as returned, possibly null. It is
         * passed through without checking, so a Success here means only that the transport call
         * succeeded.
         */
        data class Success(val replyStatus: Int?) : SetPowerResult()
        data object Error : SetPowerResult()
    }

    private val _setChildLockResult = MutableLiveData<SetChildLockResult>()
    val setChildLockResult: LiveData<SetChildLockResult> = _setChildLockResult

    sealed class SetChildLockResult {
        data class Success(val replyStatus: Int?) : SetChildLockResult()
        data object Error : SetChildLockResult()
    }

    private val _setDeviceModeResult = MutableLiveData<SetDeviceModeResult>()
    val setDeviceModeResult: LiveData<SetDeviceModeResult> = _setDeviceModeResult

    sealed class SetDeviceModeResult {
        data class Success(val replyStatus: Int?) : SetDeviceModeResult()

        data object Error : SetDeviceModeResult()
    }

    private val _setDeviceTimerResult = MutableLiveData<SetDeviceTimerResult>()
    val setDeviceTimerResult: LiveData<SetDeviceTimerResult> = _setDeviceTimerResult

    sealed class SetDeviceTimerResult {
        data class Success(val replyStatus: Int?) : SetDeviceTimerResult()

        data object Error : SetDeviceTimerResult()
    }

    private val _setAnionResult = MutableLiveData<SetAnionResult>()
    val setAnionResult: LiveData<SetAnionResult> = _setAnionResult

    sealed class SetAnionResult {
        data class Success(val replyStatus: Int?) : SetAnionResult()

        data object Error : SetAnionResult()
    }

    private val _setLcdResult = MutableLiveData<SetLcdResult>()
    val setLcdResult: LiveData<SetLcdResult> = _setLcdResult

    sealed class SetLcdResult {
        data class Success(val replyStatus: Int?) : SetLcdResult()

        data object Error : SetLcdResult()
    }

    /**
     * Each call launches a new coroutine without cancelling earlier ones, so rapid toggles can
     * finish out of order. The LiveData then keeps whichever reply completed last.
     */
    fun setPowerOnOff(powerOnOff: Boolean) {
        viewModelScope.launch {
            val requestBody = PowerOnOffReq(powerOnOff)
            when (val result = directModeRepository.setDeviceData(requestBody)) {
                is DirectModeResult.Success -> {
                    // `viewModelScope` runs on the main dispatcher, which is why `.value` can be
                    // set directly here instead of using `postValue`.
                    _setPowerResult.value =
                        SetPowerResult.Success(result.responseHeader.status)
                }
                is DirectModeResult.Error -> {
                    _setPowerResult.value = SetPowerResult.Error
                }
            }
        }
    }

    fun setChildLockOnOff(childLockOnOff: Boolean) {
        viewModelScope.launch {
            val requestBody = ChildLockOnOffReq(childLockOnOff)
            when (val result = directModeRepository.setDeviceData(requestBody)) {
                is DirectModeResult.Success -> {
                    _setChildLockResult.value =
                        SetChildLockResult.Success(result.responseHeader.status)
                }
                is DirectModeResult.Error -> {
                    _setChildLockResult.value = SetChildLockResult.Error
                }
            }
        }
    }

    fun setDeviceMode(mode: Int?) {
        viewModelScope.launch {
            when (val result = directModeRepository.setDeviceData(SetModeReq(mode))) {
                is DirectModeResult.Success -> {
                    _setDeviceModeResult.value =
                        SetDeviceModeResult.Success(result.responseHeader.status)
                }
                is DirectModeResult.Error -> {
                    _setDeviceModeResult.value = SetDeviceModeResult.Error
                }
            }
        }
    }

    /**
     * Generic, so any timer request shape is handed straight to `setDeviceData`. The type is not
     * checked here.
     */
    fun <T> setDeviceTimer(req: T) {
        viewModelScope.launch {
            when (val result = directModeRepository.setDeviceData(req)) {
                is DirectModeResult.Success -> {
                    _setDeviceTimerResult.value =
                        SetDeviceTimerResult.Success(result.responseHeader.status)
                }
                is DirectModeResult.Error -> {
                    _setDeviceTimerResult.value = SetDeviceTimerResult.Error
                }
            }
        }
    }

    fun setAnionOnOff(anionOnOff: Boolean) {
        viewModelScope.launch {
            val requestBody = SetAnionOnOffReq(anionOnOff)
            when (val result = directModeRepository.setDeviceData(requestBody)) {
                is DirectModeResult.Success -> {
                    _setAnionResult.value =
                        SetAnionResult.Success(result.responseHeader.status)
                }
                is DirectModeResult.Error -> {
                    _setAnionResult.value = SetAnionResult.Error
                }
            }
        }
    }

    fun setDeviceLcd(lcd: Boolean) {
        viewModelScope.launch {
            val requestBody = SetLcdReq(lcd)
            when (val result = directModeRepository.setDeviceData(requestBody)) {
                is DirectModeResult.Success -> {
                    _setLcdResult.value =
                        SetLcdResult.Success(result.responseHeader.status)
                }
                is DirectModeResult.Error -> {
                    _setLcdResult.value = SetLcdResult.Error
                }
            }
        }
    }

    /**
     * Each call launches another collector, and each collector would post every notification, so
     * repeated calls multiply emissions.
     */
    fun observeDeviceData() {
        subscribeForLiveNotification()
    }

    private fun subscribeForLiveNotification() {
        // Collection runs on the IO dispatcher until `viewModelScope` is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            directModeNotificationRepository.observeDataNotification().collect {
                onNotifyDataArrival(it)
                // `postValue` is required off the main thread. If several notifications arrive
                // before the main thread runs, LiveData delivers only the latest one.
                _getDeviceDataResult.postValue(GetDeviceDataResult.Success(it))
            }
        }
    }

    fun getDeviceData() {
        // Set before launching so the spinner shows immediately. Both result branches clear it.
        _showProgress.value = true
        viewModelScope.launch {
            when (val result = directModeRepository.getDeviceData()) {
                is DirectModeResult.Success -> {
                    _showProgress.value = false
                    // If the payload is null or not a `DeviceStatusGet`-compatible value, the
                    // coroutine returns with progress already hidden, and no Success or Error is
                    // emitted.
                    val device = result.data as DeviceStatusGet? ?: return@launch
                    // Normalises the poll result the same way as pushed notifications, so
                    // observers see identical field handling from either source.
                    onNotifyDataArrival(device)
                    _getDeviceDataResult.value = GetDeviceDataResult.Success(device)
                }
                is DirectModeResult.Error -> {
                    _showProgress.value = false
                    _getDeviceDataResult.value = GetDeviceDataResult.Error
                }
            }
        }
    }

    /**
     * Mutates the passed object in place rather than returning a copy, and callers emit that same
     * instance. The order matters: the id and power-on defaults are applied first, then the UI
     * strings are derived, and `validateDevice` runs last so it sees every adjusted field.
     */
    internal fun onNotifyDataArrival(deviceStatusGetDirect: DeviceStatusGet) {

        /**
         * Here we set fixed deviceId = "1".
         * */
        deviceStatusGetDirect.deviceId = "1"

        /**
         * Set default params for the power on state
         * */
        defaultParamsOnPowerStateON(deviceStatusGetDirect)

        /**
         * Set filter day left
         * */
        deviceStatusGetDirect.filterDayLeftUI = deviceStatusGetDirect.filter.toString()

        /**
         * Set AirQuality level
         * */
        deviceStatusGetDirect.airQualityLevelUI = deviceStatusGetDirect.airQuality.toString()

        /**
         * Set available status
         * */
        validateDevice(deviceStatusGetDirect)
    }

}
