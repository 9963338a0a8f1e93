/*
 * Declares the cloud backend's REST endpoints as Retrofit suspend functions, covering account,
 * profile, device registration, monitoring and control, schedules, voice assistants and firmware.
 * Every method returns the raw Response, so callers must check the status code and body
 * themselves. Endpoints typed Response<Void> return no usable body. Paths begin with "/", so
 * Retrofit resolves them against the host of the base URL and drops any path segment in it. Most
 * calls identify the user through a userId query parameter rather than a header.
 */
package com.landarex.airpurifier.api

import com.landarex.airpurifier.models.FeedBack
import com.landarex.airpurifier.models.ForgotPwd
import com.landarex.airpurifier.models.ForgotUserName
import com.landarex.airpurifier.models.OtpValidate
import com.landarex.airpurifier.models.ProfileUpdate
import com.landarex.airpurifier.models.ResetPassword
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    // General user
    @Headers("Content-Type: application/json")
    @POST("/airpurifier/user/signup")
    suspend fun registerUser(@Body params: UserProfile): Response<UserProfile>

    // Login
    @Headers("Content-Type: application/json")
    @POST("/airpurifier/user/login")
    suspend fun login(@Body loginReq: UserAuth.Login): Response<UserAuth>

    @Headers("Content-Type: application/json")
    @POST("/airpurifier/user/validateotp")
    suspend fun validateOtp(@Body req: OtpValidate): Response<OtpValidate>

    @Headers("Content-Type: application/json")
    @POST("/airpurifier/user/forgotpassword")
    suspend fun forgotPwd(@Body req: ForgotPwd): Response<Void>

    @Headers("Content-Type: application/json")
    @POST("/airpurifier/user/resetpassword")
    suspend fun resetPwd(@Body req: ResetPassword): Response<Void>

    @Headers("Content-Type: application/json")
    @POST("/airpurifier/user/forgotusername")
    suspend fun forgotUsername(@Body req: ForgotUserName): Response<Void>

    /**
     * The auth token goes into the path, where Retrofit URL-encodes it by default, not into a
     * header or body.
     */
    @Headers("Content-Type: application/json")
    @POST("/airpurifier/user/logout/{AUTH_TOKEN}")
    suspend fun logout(@Path("AUTH_TOKEN") authToken: String): Response<Void>
    // Profile

    @GET("/airpurifier/user/{USER_ID}/profile")
    @Headers("Content-Type: application/json")
    suspend fun getProfile(@Path("USER_ID") userId: String): Response<UserProfile>

    /**
     * With no Headers annotation here, the request content type comes from the body converter
     * alone.
     */
    @PUT("/airpurifier/user/{USER_ID}/profile")
    suspend fun updateProfile(@Path("USER_ID") userId: String, @Body updateReq: ProfileUpdate):
            Response<ProfileUpdate>

    // Devices
    @GET("/airpurifier/user/deviceprofile/list")
    suspend fun getDeviceInfo(@Query("userId") userId: String): Response<ApiResult>

    /**
     * Typed Any, so the reply is whatever the converter builds, without a model class; callers
     * must cast or only read the status.
     */
    @Headers("Content-Type: application/json")
    @POST("/airpurifier/user/deviceprofile/register")
    suspend fun cloudDeviceReg(@Query("userId") userId: String, @Body params: CloudDevReg):
            Response<Any>

    /**
     * The device id goes in the path and the user in the query; the reply is read back as the
     * updated profile.
     */
    @Headers("Content-Type: application/json")
    @PUT("/airpurifier/user/deviceprofile/{DEVICE_ID}")
    suspend fun updateDevice(
        @Path("DEVICE_ID") deviceId: String, @Query("userId") userId: String,
        @Body updateReq: UpdateDeviceProfile
    ): Response<UpdateDeviceProfile>

    /**
     * A DELETE with no body; success is judged only by the status code.
     */
    @DELETE("/airpurifier/user/deviceprofile/{DEVICE_ID}")
    @Headers("Content-Type: application/json")
    suspend fun deleteDevice(
        @Path("DEVICE_ID") deviceId: String, @Query("userId") userId:
        String
    ): Response<Void>

    // Device control and monitor
    @GET("/airpurifier/deviceservices/monitor/device/{DEVICE_ID}")
    @Headers("Content-Type: application/json")
    suspend fun getSingleDeviceData(
        @Path("DEVICE_ID") deviceId: String, @Query("userId") userId:
        String
    ): Response<CloudDevice>

    /**
     * Shares the ApiResult reply type with getDeviceInfo but reads the monitoring path rather than
     * the device profile list.
     */
    @GET("/airpurifier/deviceservices/monitor/device/list")
    suspend fun getDeviceList(
        @Query("userId") userId:
        String
    ): Response<ApiResult>

    /**
     * Posts to the same URL as setDeviceDataLcd; the body is any object the converter can
     * serialise, and the reply body is discarded.
     */
    @Headers("Content-Type: application/json")
    @POST("/airpurifier/deviceservices/control/device/{DEVICE_ID}")
    suspend fun setDeviceData(
        @Path("DEVICE_ID") deviceId: String, @Query("userId") userId: String,
        @Body params: Any
    ): Response<Void>

    /**
     * Same control URL as setDeviceData, but it sends an LCD request and parses the reply as a
     * CloudDevice.
     */
    @Headers("Content-Type: application/json")
    @POST("/airpurifier/deviceservices/control/device/{DEVICE_ID}")
    suspend fun setDeviceDataLcd(
        @Path("DEVICE_ID") deviceId: String, @Query("userId") userId: String,
        @Body params: SetLcdReq
    ): Response<CloudDevice>

    //Scheduler
    @GET("/airpurifier/deviceservices/schedule/list")
    suspend fun getDeviceScheduleList(
        @Query("deviceId") deviceId: String, @Query("userId") userId: String
    ): Response<ApiResult>

    /**
     * The path ends in a trailing slash, and Retrofit sends it exactly as written; the device and
     * user ids travel as query parameters.
     */
    @Headers("Content-Type: application/json")
    @POST("/airpurifier/deviceservices/schedule/")
    suspend fun addNewSchedule(
        @Query("deviceId") deviceId: String, @Query("userId") userId: String,
        @Body params: SchedulerModel
    ): Response<SchedulerModel>

    /**
     * The schedule id is in the path, but the device and user ids are still needed as query
     * parameters.
     */
    @DELETE("/airpurifier/deviceservices/schedule/{SCHEDULE_ID}")
    @Headers("Content-Type: application/json")
    suspend fun deleteDeviceSchedule(
        @Path("SCHEDULE_ID") scheduleId: String, @Query("deviceId") deviceId: String,
        @Query("userId") userId: String
    ): Response<Void>

    /**
     * Replaces a schedule by id and expects the stored schedule model in the response.
     */
    @Headers("Content-Type: application/json")
    @PUT("/airpurifier/deviceservices/schedule/{SCHEDULE_ID}")
    suspend fun editDeviceSchedule(
        @Path("SCHEDULE_ID") scheduleId: String, @Query("deviceId") deviceId:
        String, @Query("userId") userId: String, @Body params: SchedulerModel
    ): Response<SchedulerModel>

    /**
     * Returns only the user's device ids, as DeviceIdList, instead of the full ApiResult lists.
     */
    @GET("/airpurifier/user/deviceprofile/idlist")
    @Headers("Content-Type: application/json")
    suspend fun getDeviceIdList(
        @Query("userId") userId:
        String
    ): Response<DeviceIdList>

    /**
     * Feedback is posted under the admin path, yet it is still scoped to the user by the query
     * parameter.
     */
    @Headers("Content-Type: application/json")
    @POST("/airpurifier/admin/dashboard/feedback")
    suspend fun submitFeedback(@Query("userId") userId: String, @Body params: FeedBack):
            Response<Void>

    /**
     * One endpoint registers devices for voice control; the two list calls below read back the
     * Alexa and Google Home sets separately.
     */
    @Headers("Content-Type: application/json")
    @POST("/airpurifier/user/deviceprofile/voiceassistant/register")
    suspend fun updateVoiceControlDevice(@Query("userId") userId: String, @Body voiceModel:
    VoiceDevice): Response<Void>

    @GET("/airpurifier/user/deviceprofile/voiceassistant/alexa/list")
    @Headers("Content-Type: application/json")
    suspend fun getVoiceSettingAlexa(@Query("userId") userId: String): Response<ApiResult>

    @GET("/airpurifier/user/deviceprofile/voiceassistant/googlehome/list")
    @Headers("Content-Type: application/json")
    suspend fun getVoiceSettingGoogle(@Query("userId") userId: String): Response<ApiResult>

    /**
     * Firmware details for one device, filtered by the requesting user.
     */
    @GET("/airpurifier/admin/firmware/device/{DEVICE_ID}")
    @Headers("Content-Type: application/json")
    suspend fun getFirmwareInfo(@Path("DEVICE_ID") deviceId: String, @Query("userId") userId: String):
            Response<FirmwareInfo>

    /**
     * A POST with no body, query or userId: only the device id in the path identifies the target,
     * and Retrofit sends an empty request body.
     */
    @Headers("Content-Type: application/json")
    @POST("/airpurifier/admin/firmware/upgrade/device/{DEVICE_ID}")
    suspend fun upgradeFirmware(@Path("DEVICE_ID") deviceId: String): Response<Void>
}
