/*
 * Declares the suspending calls for user accounts (registration, login, logout, password and
 * username recovery, OTP validation, profile reads and updates), for devices (listing, reading,
 * control, registration, update, deletion, firmware) and for voice-assistant settings, feedback
 * and per-device schedules. Every call wraps its outcome in Result, so callers check success or
 * failure the same way whatever the payload type. Most device and schedule calls take a device id
 * together with the user id.
 */
package com.landarex.airpurifier.repository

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
import com.landarex.airpurifier.ui.container.cloud.schedulerhome.SchedulerModel
import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FirmwareInfo
import com.landarex.airpurifier.ui.dashboard.SetLcdReq

interface ApiRepository{

    suspend fun registerUser(userProfile: UserProfile): Result<UserProfile>

    suspend fun updateUser(userId:String,req:ProfileUpdate): Result<ProfileUpdate>

    suspend fun getProfile(userId:String): Result<UserProfile>

    suspend fun login(loginReq: UserAuth.Login): Result<UserAuth>
    /**
     * Result<Void> holds no payload (the body of a Response<Void> is always null); these calls
     * report only the outcome.
     */
    suspend fun logout(authToken:String): Result<Void>
    suspend fun forgotPwd(forgotPwdReq: ForgotPwd): Result<Void>

    suspend fun forgotUsername(forgotUserReq: ForgotUserName): Result<Void>

    suspend fun resetPwd(resetPwdReq: ResetPassword): Result<Void>

    /**
     * The device-list, device-info, voice-setting and schedule-list calls all return the shared
     * ApiResult type, so the payload type alone doesn't say which data arrives.
     */
    suspend fun getDeviceList(userId: String): Result<ApiResult>

    /**
     * Both ids are plain Strings, so swapping deviceId and userId still compiles; keep this
     * deviceId-then-userId order, which the other device calls share.
     */
    suspend fun getSingleDeviceData(deviceId: String,userId: String): Result<CloudDevice>

    suspend fun getDeviceInfo(userId: String): Result<ApiResult>

    /**
     * req is typed Any, so the compiler accepts any request object here; setDeviceDataLcd is the
     * typed counterpart and returns a CloudDevice rather than no payload.
     */
    suspend fun setDeviceData(deviceId: String,userId:String,req:Any): Result<Void>
    suspend fun submitFeedback(userId: String,req: FeedBack): Result<Void>

    suspend fun setDeviceDataLcd(deviceId: String,userId:String,req: SetLcdReq): Result<CloudDevice>

    suspend fun getDeviceIdList(userId: String): Result<DeviceIdList>

    /**
     * The payload type is Any, so callers must cast whatever comes back.
     */
    suspend fun registerDevice(userId: String,req: CloudDevReg): Result<Any>

    suspend fun updateDevice(userId: String,updateReq: UpdateDeviceProfile): Result<UpdateDeviceProfile>

    suspend fun deleteDevice(deviceId: String,userId: String): Result<Void>

    suspend fun updateVoiceControlDevice(userId: String,voiceModel: VoiceDevice): Result<Void>
    suspend fun getVoiceSettingAlexa(userId: String): Result<ApiResult>
    suspend fun getVoiceSettingGoogle(userId: String): Result<ApiResult>

    suspend fun getFirmwareInfo(deviceId: String,userId:String): Result<FirmwareInfo>
    suspend fun getFirmwareUpgrade(deviceId: String): Result<Void>



    suspend fun getDeviceScheduleList(deviceId: String,userId: String):Result<ApiResult>

    /**
     * scheduleId comes first, ahead of deviceId and userId, and all three are Strings.
     */
    suspend fun deleteSchedule(scheduleId:String,deviceId: String,userId: String):Result<Void>

    suspend fun addNewSchedule(deviceId: String,userId: String,model: SchedulerModel): Result<SchedulerModel>

    suspend fun editSchedule(scheduleId:String,deviceId: String,userId: String,model: SchedulerModel): Result<SchedulerModel>

    suspend fun validateOtp(req: OtpValidate): Result<OtpValidate>
}
