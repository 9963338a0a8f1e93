/*
 * Gson-mapped body for setting a new password. Its otptoken uses the same JSON key as OtpValidate.
 */
package com.landarex.airpurifier.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResetPassword(
    @Expose
    @SerializedName("username")
    var username: String? = null,

    @Expose
    @SerializedName("password")
    var password: String? = null,

    @Expose
    @SerializedName("otptoken")
    var otptoken: String? = null,
)
