/*
 * Turns each backend call on the injected ApiService into a Result for the ApiRepository
 * interface. Each public method moves to Dispatchers.IO and hands a command label and a lambda
 * that returns a Retrofit Response to sendRequest. sendRequest lets ApiDataSource run that lambda
 * and then maps the outcome: a 2xx response becomes Result.Success with its body and status code,
 * any other status becomes Result.Error with the code and error body, and a thrown exception
 * becomes Result.Error with local code 600 or 601. Some methods also pass the result through
 * getNonNullResult, which turns a success that has a null body into an error.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.api.ApiDataSourceResult
import com.landarex.airpurifier.api.ApiService
import com.landarex.airpurifier.api.datasource.ApiDataSource
import com.landarex.airpurifier.models.FeedBack
import com.landarex.airpurifier.models.ForgotPwd
import com.landarex.airpurifier.models.ForgotUserName
import com.landarex.airpurifier.models.OtpValidate
import com.landarex.airpurifier.models.ProfileUpdate
import com.landarex.airpurifier.models.ResetPassword
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.models.UserProfile
import com.landarex.airpurifier.models.cloud.ApiResult
import com.landarex.airpurifier.models.cloud.CloudDevReg
import com.landarex.airpurifier.models.cloud.CloudDevice
import com.landarex.airpurifier.models.cloud.DeviceIdList
import com.landarex.airpurifier.models.cloud.UpdateDeviceProfile
import com.landarex.airpurifier.models.cloud.VoiceDevice
import com.landarex.airpurifier.repository.ApiRepository
import com.landarex.airpurifier.ui.container.cloud.schedulerhome.SchedulerModel
import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FirmwareInfo
import com.landarex.airpurifier.ui.dashboard.SetLcdReq
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.LOGE

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Local error codes for failures that never produced an HTTP response; both lie outside the
 * standard 1xx–5xx status classes, so they cannot be confused with a status code copied from a
 * real response.
 */
private const val NO_INTERNET = 600
private const val ERROR = 601

/**
 * Each label names one operation; it is passed to ApiDataSource.sendRequest with the call and
 * starts every success or error log line written here.
 */
private const val REGISTER_USER = "REGISTER_USER"

private const val FORGOT_PASSWORD = "FORGOT_PASSWORD"

private const val FORGOT_USER_NAME = "FORGOT_USER_NAME"

private const val RESET_PASSWORD = "RESET_PASSWORD"

private const val VALIDATE_OTP = "VALIDATE_OTP"

private const val UPDATE_USER = "UPDATE_USER"

private const val REGISTER_DEVICE = "REGISTER_DEVICE"

private const val SET_DEVICE_DATA = "SET_DEVICE_DATA"

private const val SET_DEVICE_DATA_LCD = "SET_DEVICE_DATA_LCD"

private const val GET_SINGLE_DEVICE_DATA = "GET_SINGLE_DEVICE_DATA"

private const val GET_DEVICE_ID_LIST = "GET_DEVICE_ID_LIST"

private const val DELETE_DEVICE = "DELETE_DEVICE"

private const val GET_DEVICE_INFO = "GET_DEVICE_INFO"

private const val SUBMIT_FEEDBACK = "SUBMIT_FEEDBACK"

private const val ADD_NEW_SCHEDULE = "ADD_NEW_SCHEDULE"

private const val EDIT_SCHEDULE = "EDIT_SCHEDULE"

private const val GET_DEVICE_SCHEDULE_LIST = "GET_DEVICE_SCHEDULE_LIST"

private const val DELETE_SCHEDULE = "DELETE_SCHEDULE"

private const val UPDATE_DEVICE = "UPDATE_DEVICE"

private const val GET_PROFILE = "GET_PROFILE"

private const val LOGIN = "LOGIN"

private const val LOGOUT = "LOGOUT"

private const val UPDATE_VOICE_CONTROL_DEVICE = "UPDATE_VOICE_CONTROL_DEVICE"

private const val GET_DEVICE_LIST = "GET_DEVICE_LIST"

private const val GET_FIRMWARE_INFO = "GET_FIRMWARE_INFO"

private const val UPGRADE_FIRMWARE = "UPGRADE_FIRMWARE"

private const val GET_VOICE_SETTING_ALEXA = "GET_VOICE_SETTING_ALEXA"

private const val GET_VOICE_SETTING_GOOGLE = "GET_VOICE_SETTING_GOOGLE"

/**
 * Every override follows the same pattern, so a new endpoint needs a label constant, a matching
 * ApiService call inside a sendRequest lambda, and a choice of whether to wrap the result in
 * getNonNullResult.
 */
class ApiRepoImpl @Inject constructor(
    private val apiDataSource: ApiDataSource,
    internal val apiService: ApiService
) :
    ApiRepository {
    /**
     * The runtime class's simple name, used as the log tag for every message this repository
     * writes.
     */
    private val tag = javaClass.simpleName

    /**
     * Wrapped in getNonNullResult, so a 2xx reply with an empty body reaches the caller as
     * Result.Error carrying that 2xx code and a null error body; for example, 201 with no body
     * becomes Error(201, null).
     */
    override suspend fun registerUser(userProfile: UserProfile): Result<UserProfile> {
        return withContext(Dispatchers.IO) {
            getNonNullResult(
                sendRequest(
                    REGISTER_USER
                ) { apiService.registerUser(userProfile) }
            )
        }
    }

    /**
     * Not wrapped in getNonNullResult, because a Void response never has body data and any 2xx
     * status would otherwise be turned into an error.
     */
    override suspend fun forgotUsername(forgotUserReq: ForgotUserName): Result<Void> {
        return withContext(Dispatchers.IO) {
            sendRequest(FORGOT_USER_NAME) { apiService.forgotUsername(forgotUserReq) }
        }
    }

    override suspend fun forgotPwd(forgotPwdReq: ForgotPwd): Result<Void> {
        return withContext(Dispatchers.IO) {
            sendRequest(FORGOT_PASSWORD) { apiService.forgotPwd(forgotPwdReq) }
        }
    }

    override suspend fun resetPwd(resetPwdReq: ResetPassword): Result<Void> {
        return withContext(Dispatchers.IO) {
            sendRequest(RESET_PASSWORD) { apiService.resetPwd(resetPwdReq) }
        }
    }

    override suspend fun validateOtp(req: OtpValidate): Result<OtpValidate> {
        return withContext(Dispatchers.IO) {
            getNonNullResult(
                sendRequest(VALIDATE_OTP) { apiService.validateOtp(req) }
        )
        }
    }

    override suspend fun login(loginReq: UserAuth.Login): Result<UserAuth> {
        return withContext(Dispatchers.IO) {
            getNonNullResult(
                sendRequest(LOGIN) { apiService.login(loginReq) }
        )
        }
    }

    /**
     * Unlike login and registerUser, this result is not filtered, so a 2xx reply with no body is
     * still reported as Success with null data, because the unchecked cast in getResult lets null
     * through.
     */
    override suspend fun getProfile(userId: String): Result<UserProfile> {
        return withContext(Dispatchers.IO) {
            sendRequest(GET_PROFILE) { apiService.getProfile(userId) }
        }
    }

    /**
     * Also unfiltered, so callers must handle a Success whose ProfileUpdate data is null.
     */
    override suspend fun updateUser(
        userId: String,
        req: ProfileUpdate
    ): Result<ProfileUpdate> {
        return withContext(Dispatchers.IO) {
            sendRequest(UPDATE_USER) { apiService.updateProfile(userId, req) }
        }
    }

    override suspend fun getDeviceList(userId: String): Result<ApiResult> {
        return withContext(Dispatchers.IO) {
            getNonNullResult(
                sendRequest(GET_DEVICE_LIST) { apiService.getDeviceList(userId) }
        )
        }
    }

    /**
     * The arguments are passed to updateDeviceCall as request first and user id second, the
     * reverse of this method's parameter order.
     */
    override suspend fun updateDevice(
        userId: String,
        updateReq: UpdateDeviceProfile
    ): Result<UpdateDeviceProfile> {
        return withContext(Dispatchers.IO) {
            getNonNullResult(
                sendRequest(UPDATE_DEVICE) { updateDeviceCall(updateReq, userId) }
        )
        }
    }

    override suspend fun deleteDevice(deviceId: String, userId: String): Result<Void> {
        return withContext(Dispatchers.IO) {
            sendRequest(DELETE_DEVICE) { apiService.deleteDevice(deviceId, userId) }
        }
    }

    override suspend fun getDeviceIdList(userId: String): Result<DeviceIdList> {
        return withContext(Dispatchers.IO) {
            getNonNullResult(
                sendRequest(GET_DEVICE_ID_LIST) { apiService.getDeviceIdList(userId) }
        )
        }
    }

    /**
     * The Any type leaves the shape of the reply to the caller; getNonNullResult only guarantees
     * that it is non-null.
     */
    override suspend fun registerDevice(
        userId: String,
        req: CloudDevReg
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            getNonNullResult(
                sendRequest(REGISTER_DEVICE) { apiService.cloudDeviceReg(userId, req) }
        )
        }
    }

    override suspend fun submitFeedback(userId: String, req: FeedBack): Result<Void> {
        return withContext(Dispatchers.IO) {
            sendRequest(SUBMIT_FEEDBACK) { apiService.submitFeedback(userId, req) }
        }
    }

    override suspend fun getDeviceInfo(userId: String): Result<ApiResult> {
        return withContext(Dispatchers.IO) {
            getNonNullResult(sendRequest(GET_DEVICE_INFO) { apiService.getDeviceInfo(userId) })
        }
    }

    override suspend fun getFirmwareInfo(deviceId: String, userId: String): Result<FirmwareInfo> {
        return withContext(Dispatchers.IO) {
            sendRequest(GET_FIRMWARE_INFO) { apiService.getFirmwareInfo(deviceId, userId) }
        }
    }

    override suspend fun getFirmwareUpgrade(deviceId: String): Result<Void> {
        return withContext(Dispatchers.IO) {
            sendRequest(UPGRADE_FIRMWARE) { apiService.upgradeFirmware(deviceId) }
        }
    }

    /**
     * The untyped req is forwarded to ApiService unchanged, so its serialization depends entirely
     * on what the caller passes.
     */
    override suspend fun setDeviceData(
        deviceId: String,
        userId: String,
        req: Any
    ): Result<Void> {
        return withContext(Dispatchers.IO) {
            sendRequest(SET_DEVICE_DATA) { apiService.setDeviceData(deviceId, userId, req) }
        }
    }

    override suspend fun setDeviceDataLcd(
        deviceId: String,
        userId: String,
        req: SetLcdReq
    ): Result<CloudDevice> {
        return withContext(Dispatchers.IO) {
            getNonNullResult(
                sendRequest(SET_DEVICE_DATA_LCD) { apiService.setDeviceDataLcd(deviceId, userId, req) }
        )
        }
    }

    /**
     * Not filtered, so a 2xx reply with an empty body yields Success with null CloudDevice data.
     */
    override suspend fun getSingleDeviceData(
        deviceId: String,
        userId: String
    ): Result<CloudDevice> {
        return withContext(Dispatchers.IO) {
            sendRequest(GET_SINGLE_DEVICE_DATA) { apiService.getSingleDeviceData(deviceId, userId) }
        }
    }

    override suspend fun getDeviceScheduleList(
        deviceId: String,
        userId: String
    ): Result<ApiResult> {
        return withContext(Dispatchers.IO) {
            getNonNullResult(
                sendRequest(GET_DEVICE_SCHEDULE_LIST) { apiService.getDeviceScheduleList(deviceId, userId) }
            )
        }
    }

    override suspend fun deleteSchedule(
        scheduleId: String,
        deviceId: String,
        userId: String
    ): Result<Void> {
        return withContext(Dispatchers.IO) {
            sendRequest(DELETE_SCHEDULE) { apiService.deleteDeviceSchedule(scheduleId, deviceId, userId) }
        }
    }

    override suspend fun editSchedule(
        scheduleId: String,
        deviceId: String,
        userId: String,
        model: SchedulerModel
    ): Result<SchedulerModel> {
        return withContext(Dispatchers.IO) {
            getNonNullResult(
                sendRequest(EDIT_SCHEDULE) { apiService.editDeviceSchedule(scheduleId, deviceId, userId, model) }
            )
        }
    }

    /**
     * Unlike editSchedule, adding a schedule is not wrapped in getNonNullResult, so an empty 2xx
     * reply is reported as Success.
     */
    override suspend fun addNewSchedule(
        deviceId: String,
        userId: String,
        model: SchedulerModel
    ): Result<SchedulerModel> {
        return withContext(Dispatchers.IO) {
            sendRequest(ADD_NEW_SCHEDULE) { apiService.addNewSchedule(deviceId, userId, model) }
        }
    }

    override suspend fun getVoiceSettingAlexa(userId: String): Result<ApiResult> {
        return withContext(Dispatchers.IO) {
            getNonNullResult(
                sendRequest(GET_VOICE_SETTING_ALEXA) { apiService.getVoiceSettingAlexa(userId) }
            )
        }
    }

    override suspend fun getVoiceSettingGoogle(userId: String): Result<ApiResult> {
        return withContext(Dispatchers.IO) {
            getNonNullResult(
                sendRequest(GET_VOICE_SETTING_GOOGLE) { apiService.getVoiceSettingGoogle(userId) }
            )
        }
    }

    override suspend fun updateVoiceControlDevice(
        userId: String,
        voiceModel: VoiceDevice
    ): Result<Void> {
        return withContext(Dispatchers.IO) {
            sendRequest(UPDATE_VOICE_CONTROL_DEVICE) { apiService.updateVoiceControlDevice(userId, voiceModel) }
        }
    }

    /**
     * The token is the only input and is passed straight to the service; the outcome is reported
     * as Success or Error and nothing else is changed here.
     */
    override suspend fun logout(authToken: String): Result<Void> {
        return withContext(Dispatchers.IO) {
            sendRequest(LOGOUT) { apiService.logout(authToken) }
        }
    }

    /**
     * The lambda is not called here; ApiDataSource runs it and reports either the Response or the
     * exception it caught.
     */
    private suspend fun <T> sendRequest(
        cmd: String,
        op: suspend () -> Response<T>
    ): Result<T> {
        // Used as an expression, this when must be exhaustive, so these two branches cover every
        // ApiDataSourceResult case.
        return when (val result = apiDataSource.sendRequest(cmd, op)) {
            is ApiDataSourceResult.Success -> getResult(cmd, result.response)
            is ApiDataSourceResult.Error -> {
                LOGE(tag, "$cmd ERROR\nException: ${result.e}")
                // The exception is logged here and then reduced to a bare code, so callers see
                // only 600 or 601 and never the exception.
                getErrorResult(result.e)
            }
        }
    }

    /**
     * Retrofit's isSuccessful is true only for status codes 200 to 299, so a 204 becomes Success
     * and a 404 becomes Error(404, errorBody).
     */
    private fun <T> getResult(cmd: String, response: Response<T>): Result<T> {
        val responseCode = response.code()
        val result: Result<T> = response.takeIf { it.isSuccessful }?.let {
            LOG(tag, "$cmd SUCCESS $responseCode")
            // The cast to T is unchecked and erased at runtime, so a null body passes through as
            // null data rather than throwing.
            Result.Success(it.body() as T, responseCode)
        }
            ?: run {
                LOGE(tag, "$cmd ERROR $responseCode")
                // The raw errorBody is handed on unread, so whoever receives this Error decides
                // whether to read or close it.
                Result.Error(responseCode, response.errorBody())
            }

        return result
    }

    // IO failures are reported as NO_INTERNET, anything else as ERROR
    private fun getErrorResult(e: Exception): Result.Error {
        // Timeouts, unresolved hosts and dropped connections are all IOException subclasses, so
        // they all map to NO_INTERNET; anything else maps to ERROR. Neither case carries an error
        // body.
        return if (e is IOException) {
            Result.Error(NO_INTERNET)
        } else {
            Result.Error(ERROR)
        }
    }

    // return Result.Success with valid response or Result.Error
    private fun <T> getNonNullResult(result: Result<T>): Result<T> {
        // Each branch assigns all three vals exactly once, which the compiler requires before they
        // are read below.
        val data: T?
        val resultCode: Int
        val errorBody: ResponseBody?
        when (result) {
            is Result.Success -> {
                data = result.data
                resultCode = result.resultCode
                // A success never has an error body, so a null-body success becomes Error(code,
                // null).
                errorBody = null
            }
            is Result.Error -> {
                data = null
                resultCode = result.errorCode
                // Errors keep their original code and body, so an Error(500, body) passes through
                // with the same values.
                errorBody = result.errorBody
            }
        }

        // The decision rests only on whether data is null. For example, Success(profile, 200) is
        // rebuilt as Success(profile, 200), while Success(null, 204) becomes Error(204, null).
        return if (data != null) {
            Result.Success(data, resultCode)
        } else {
            Result.Error(resultCode, errorBody)
        }
    }
}
