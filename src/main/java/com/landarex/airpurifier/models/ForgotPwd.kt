package com.landarex.airpurifier.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ForgotPwd(
    @Expose
    @SerializedName("username")
    var username: String? = null
)
