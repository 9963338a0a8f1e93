/*
 * Sends dashboard reads and setting changes for one cloud device to ApiRepository, each inside
 * viewModelScope, and publishes every outcome on its own LiveData so the screen can observe each
 * operation separately. Null device and user ids are turned into empty strings before any
 * repository call. Only getDeviceData raises and clears the shared progress flag; the setters run
 * without it. The mode and timer setters report failures only, so a successful change produces no
 * emission.
 */
package com.landarex.airpurifier.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.models.cloud.CloudDevice
import com.landarex.airpurifier.repository.ApiRepository
import com.landarex.airpurifier.utils.validateDevice
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DashboardViewModelCloud @Inject constructor(private val apiRepository: ApiRepository) : ViewModel() {
    /**
     * Starts false and is written only by getDeviceData.
     */
    private val _showProgress = MutableLiveData(false)
    val showProgress: LiveData<Boolean> = _showProgress

    private val _getDeviceDataResult = MutableLiveData<GetDeviceDataResult>()
    val getDeviceDataResult: LiveData<GetDeviceDataResult> = _getDeviceDataResult

    private val _setPowerResult = MutableLiveData<SetPowerResult>()
    val setPowerResult: LiveData<SetPowerResult> = _setPowerResult

    private val _setChildLockResult = MutableLiveData<SetChildLockResult>()
    val setChildLockResult: LiveData<SetChildLockResult> = _setChildLockResult

    private val _setDeviceModeResult = MutableLiveData<SetDeviceModeResult>()
    val setDeviceModeResult: LiveData<SetDeviceModeResult> = _setDeviceModeResult

    private val _setDeviceTimerResult = MutableLiveData<SetDeviceTimerResult>()
    val setDeviceTimerResult: LiveData<SetDeviceTimerResult> = _setDeviceTimerResult

    private val _setAnionResult = MutableLiveData<SetAnionResult>()
    val setAnionResult: LiveData<SetAnionResult> = _setAnionResult

    private val _setLcdResult = MutableLiveData<SetLcdResult>()
    val setLcdResult: LiveData<SetLcdResult> = _setLcdResult

    fun getDeviceData(deviceId: String?, userId: String?) {
        // Set before the coroutine starts, so an observer sees the spinner at once. Both result
        // branches below clear it again.
        _showProgress.value = true
        viewModelScope.launch {
            when (val res = apiRepository.getSingleDeviceData(deviceId.orEmpty(), userId.orEmpty())) {
                is Result.Success -> {
                    _showProgress.value = false
                    // A Success whose data is null still clears progress but emits no result, so
                    // observers of getDeviceDataResult hear nothing in that case.
                    res.data?.let {
                        // Runs on the device before it is published; any return value is ignored.
                        validateDevice(it)
                        _getDeviceDataResult.value = GetDeviceDataResult.Success(it)
                    }
                }
                is Result.Error -> {
                    _showProgress.value = false
                    _getDeviceDataResult.value = GetDeviceDataResult.Error
                }
            }
        }
    }

    fun setPowerOnOff(deviceId: String?, userId: String?, powerOnOff: Boolean) {
        viewModelScope.launch {
            // Only the type of the Result is checked here; no returned payload is read. Each
            // toggle wraps its Boolean in its own request type before sending.
            when (apiRepository.setDeviceData(deviceId.orEmpty(), userId.orEmpty(), PowerOnOffReq(powerOnOff))) {
                is Result.Success -> {
                    _setPowerResult.value = SetPowerResult.Success
                }
                is Result.Error -> {
                    _setPowerResult.value = SetPowerResult.Error
                }
            }
        }
    }

    fun setChildLockOnOff(deviceId: String?, userId: String?, childLockOnOff: Boolean) {
        viewModelScope.launch {
            when (apiRepository.setDeviceData(deviceId.orEmpty(), userId.orEmpty(), ChildLockOnOffReq(childLockOnOff))) {
                is Result.Success -> {
                    _setChildLockResult.value = SetChildLockResult.Success
                }
                is Result.Error -> {
                    _setChildLockResult.value = SetChildLockResult.Error
                }
            }
        }
    }

    fun setDeviceMode(deviceId: String?, userId: String?, mode: Int?) {
        viewModelScope.launch {
            // A null mode is passed into SetModeReq unchanged. On Success the empty else branch
            // runs, so nothing is posted.
            when (apiRepository.setDeviceData(deviceId.orEmpty(), userId.orEmpty(), SetModeReq(mode))) {
                is Result.Error -> {
                    _setDeviceModeResult.value = SetDeviceModeResult.Error
                }
                else -> {}
            }
        }
    }

    /**
     * The caller builds the timer request body itself, and it is forwarded without checks. As with
     * the mode setter, only errors are posted.
     */
    fun setDeviceTimer(deviceId: String?, userId: String?, req: Any) {
        viewModelScope.launch {
            when (apiRepository.setDeviceData(deviceId.orEmpty(), userId.orEmpty(), req)) {
                is Result.Error -> {
                    _setDeviceTimerResult.value = SetDeviceTimerResult.Error
                }
                else -> {}
            }
        }
    }

    fun setAnionOnOff(deviceId: String?, userId: String?, anionOnOff: Boolean) {
        viewModelScope.launch {
            when (apiRepository.setDeviceData(deviceId.orEmpty(), userId.orEmpty(), SetAnionOnOffReq(anionOnOff))) {
                is Result.Success -> {
                    _setAnionResult.value = SetAnionResult.Success
                }
                is Result.Error -> {
                    _setAnionResult.value = SetAnionResult.Error
                }
            }
        }
    }

    fun setDeviceLcd(deviceId: String?, userId: String?, lcd: Boolean) {
        viewModelScope.launch {
            // Uses a separate repository call whose success carries device data, which lets the
            // screen show the state the server reports.
            when (val res = apiRepository.setDeviceDataLcd(deviceId.orEmpty(), userId.orEmpty(), SetLcdReq(lcd))) {
                is Result.Success -> {
                    // A Success result is still treated as failure unless resultCode is exactly
                    // 200. For example, Success with code 500 posts SetLcdResult.Error.
                    if (res.resultCode == 200) {
                        // Reports the server's lcd value rather than the requested lcd argument.
                        // It becomes null when the response has no data.
                        val lcdStatus = res.data?.lcd
                        _setLcdResult.value = SetLcdResult.Success(lcd = lcdStatus)
                    } else {
                        _setLcdResult.value = SetLcdResult.Error
                    }
                }
                is Result.Error -> {
                    _setLcdResult.value = SetLcdResult.Error
                }
            }
        }
    }

    /**
     * Sealed hierarchies let observers match results with an exhaustive when.
     */
    sealed class GetDeviceDataResult {
        data class Success(val device: CloudDevice) : GetDeviceDataResult()
        data object Error : GetDeviceDataResult()
    }

    sealed class SetPowerResult {
        data object Success : SetPowerResult()
        data object Error : SetPowerResult()
    }

    sealed class SetChildLockResult {
        data object Success : SetChildLockResult()
        data object Error : SetChildLockResult()
    }

    /**
     * Has only an Error case, matching setDeviceMode, which never posts on success.
     */
    sealed class SetDeviceModeResult {
        data object Error : SetDeviceModeResult()
    }

    /**
     * Likewise error-only, because setDeviceTimer posts nothing when the call succeeds.
     */
    sealed class SetDeviceTimerResult {
        data object Error : SetDeviceTimerResult()
    }

    sealed class SetAnionResult {
        data object Success : SetAnionResult()
        data object Error : SetAnionResult()
    }

    sealed class SetLcdResult {
        /**
         * Nullable because the response data that supplies it may be absent.
         */
        data class Success(val lcd: Boolean?) : SetLcdResult()
        data object Error : SetLcdResult()
    }

}
