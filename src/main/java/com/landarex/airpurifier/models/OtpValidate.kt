/*
 * Gson-mapped body for an OTP check. The Kotlin field otpToken is written under the lowercase JSON
 * key otptoken.
 */
package com.landarex.airpurifier.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OtpValidate(
    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("otp")
    var otp: String? = null,

    @Expose
    @SerializedName("username")
    var username: String? = null,

    @Expose
    @SerializedName("otptoken")
    var otpToken: String? = null
)
