package com.landarex.airpurifier.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ForgotUserName(
    @Expose
    @SerializedName("email")
    var email: String? = null
)
