/*
 * Backs a device schedule screen by sending get, delete, edit and add schedule requests through
 * the repository. Each of the four request methods sets the shared progress flag, then launches a
 * coroutine in viewModelScope. That coroutine clears the flag and posts a sealed success or error
 * value to the method's own LiveData. Fetched schedules get 12-hour display times parsed from the
 * server's date-time strings. Helper methods convert between those strings, Calendar objects and
 * hour/minute picks, and null ids are sent to the repository as empty strings.
 */
package com.landarex.airpurifier.ui.container.cloud.schedulerhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.models.cloud.ApiResult
import com.landarex.airpurifier.repository.ApiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SchedulerHomeViewModel @Inject constructor(
    private val apiRepository: ApiRepository
) : ViewModel() {

    /**
     * Pattern of the server's time-zone-less date-time strings, used both to parse fetched times
     * and as the target shape of getDateTimeFromHrMin.
     */
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    /**
     * Yields only the calendar-date part that getDateTimeFromHrMin joins with a picked time.
     */
    private val dateFormatYYDDMM: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * KK is the 0 to 11 hour within AM/PM, so 14:05 is shown as "02:05 PM" and 12:30 as "00:30
     * PM".
     */
    private val timeAmPmFormat: DateFormat =
        SimpleDateFormat("KK:mm a", Locale.US)

    private val _showProgressLiveData = MutableLiveData(false)
    /**
     * Becomes true when a request starts and false when its coroutine handles the repository
     * result.
     */
    val showProgressLiveDta: LiveData<Boolean> = _showProgressLiveData

    private val _getDeviceScheduleResult = MutableLiveData<GetDeviceScheduleResult>()
    val getDeviceScheduleResult: LiveData<GetDeviceScheduleResult> = _getDeviceScheduleResult

    private val _deleteScheduleResult = MutableLiveData<DeleteScheduleResult>()
    val deleteScheduleResult: LiveData<DeleteScheduleResult> = _deleteScheduleResult

    private val _editScheduleResult = MutableLiveData<EditScheduleResult>()
    val editScheduleResult: LiveData<EditScheduleResult> = _editScheduleResult

    private val _addScheduleResult = MutableLiveData<AddScheduleResult>()
    val addScheduleResult: LiveData<AddScheduleResult> = _addScheduleResult

    /**
     * Success is posted only when the result is Success with resultCode 200 and a non-empty
     * schedule list. A missing payload, another code or an empty list each post Error instead.
     */
    fun getDeviceScheduleList(deviceId: String?, userId: String?) {
        _showProgressLiveData.value = true
        viewModelScope.launch {
            val result = apiRepository.getDeviceScheduleList(deviceId.orEmpty(), userId.orEmpty())
            if (result is Result.Success<*>) {
                _showProgressLiveData.value = false

                val resultSuccess = result.takeIf { it.resultCode == 200 }
                // The payload is cast to ApiResult to reach its schedule list.
                val apiResult = resultSuccess?.data?.run { this as ApiResult }
                val scheduleList = apiResult?.schedule
                // An empty schedule list is reported as an error
                val finalScheduleList = scheduleList?.takeIf { it.isNotEmpty() }
                if (finalScheduleList != null) {
                    _getDeviceScheduleResult.value = GetDeviceScheduleResult.Success(
                        reFormatResultWithTimeUi(finalScheduleList)
                    )
                } else {
                    _getDeviceScheduleResult.value = GetDeviceScheduleResult.Error
                }
            } else if (result is Result.Error) {
                _showProgressLiveData.value = false
                _getDeviceScheduleResult.value = GetDeviceScheduleResult.Error
            }
        }
    }

    fun deleteSchedule(scheduleId: String?, deviceId: String?, userId: String?) {
        _showProgressLiveData.value = true
        viewModelScope.launch {
            val result = apiRepository.deleteSchedule(scheduleId.orEmpty(), deviceId.orEmpty(), userId.orEmpty())
            _showProgressLiveData.value = false
            // Any Success result counts here, with no resultCode check, unlike the edit and add
            // requests.
            _deleteScheduleResult.value = when (result is Result.Success<*>) {
                true -> { DeleteScheduleResult.Success }
                else -> DeleteScheduleResult.Error
            }
        }
    }

    fun editSchedule(
        deviceId: String?,
        userId: String?,
        model: SchedulerModel
    ) {
        _showProgressLiveData.value = true
        viewModelScope.launch {
            val result = apiRepository.editSchedule(model.scheduleId.orEmpty(), deviceId.orEmpty(), userId.orEmpty(), model)
            _showProgressLiveData.value = false
            // Editing counts as successful only when the result is Success and its resultCode is
            // 200.
            _editScheduleResult.value = when (result is Result.Success<*> && result.resultCode == 200) {
                true -> EditScheduleResult.Success
                else -> EditScheduleResult.Error
            }
        }
    }

    fun addNewSchedule(deviceId: String?, userId: String?,  model: SchedulerModel) {
        _showProgressLiveData.value = true
        viewModelScope.launch {
            val result = apiRepository.addNewSchedule(deviceId.orEmpty(), userId.orEmpty(), model)
            _showProgressLiveData.value = false
            // Adding also requires a non-null payload besides Success and resultCode 200.
            _addScheduleResult.value = when (result is Result.Success<*> && result.resultCode == 200 && result.data != null) {
                true -> { AddScheduleResult.Success }
                else -> AddScheduleResult.Error
            }
        }
    }

    /**
     * Fills the display-time fields of the given models in place and returns the same list. A null
     * or unreadable start or end time becomes "".
     */
    private fun reFormatResultWithTimeUi(schedule: List<SchedulerModel>): List<SchedulerModel> {
        schedule.forEach {
            it.startTimeUi = stringToTime(it.startTime.orEmpty())
            it.endTimeUi = stringToTime(it.endTime.orEmpty())
        }
        return schedule
    }

    // Converts a server date-time string to a 12-hour "hh:mm AM/PM" label, or "" when it can't be read
    private fun stringToTime(dateTime: String): String {

        // A parse failure and a null parse result both end up as "" below.
        val date = try {
            dateFormat.parse(dateTime)
        } catch (e: Exception) {
            null
        }
        return date?.run {
            timeAmPmFormat.format(this)
        } ?: ""
    }

    var mSchedulerModel: SchedulerModel? = null

    /**
     * Returns a Calendar holding the parsed instant, or null when parsing throws. For example,
     * "2000-01-01T08:15:00" gives a Calendar at 08:15 on that day in the default time zone.
     */
    fun getDateFromString(input: String) : Calendar? {
       return try {
            val date = dateFormat.parse(input)
            val calendar = Calendar.getInstance()
            date?.let { calendar.timeInMillis = it.time }
            calendar
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Always uses the current date, so inputs 9 and 5 give "<today>T09:05:00" in dateFormat's
     * shape, which stringToTime and getDateFromString can read back.
     */
    fun getDateTimeFromHrMin(inputHr: Int, inputMin: Int) : String {
        val timeMillis = Calendar.getInstance().timeInMillis
        val todayDate = dateFormatYYDDMM.format(timeMillis)
        val hr = String.format("%02d", inputHr)
        val min = String.format("%02d", inputMin)
        return "${todayDate}T$hr:$min:00"
    }


    /**
     * Success carries the list already decorated by reFormatResultWithTimeUi.
     */
    sealed class GetDeviceScheduleResult {
        data class Success(
            val scheduleList: List<SchedulerModel>
        ) : GetDeviceScheduleResult()

        data object Error : GetDeviceScheduleResult()
    }

    sealed class DeleteScheduleResult {
        data object Success : DeleteScheduleResult()
        data object Error : DeleteScheduleResult()
    }

    sealed class EditScheduleResult {
        data object Success : EditScheduleResult()
        data object Error : EditScheduleResult()
    }
    sealed class AddScheduleResult {
        data object Success : AddScheduleResult()
        data object Error : AddScheduleResult()
    }
}
