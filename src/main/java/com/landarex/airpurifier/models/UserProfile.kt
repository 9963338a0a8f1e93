/*
 * Gson model of a user's ID, login name, password, names, email and phone, each under the JSON key
 * of its property name. All seven properties default to null, so Kotlin emits a no-argument
 * constructor that Gson can use.
 */
package com.landarex.airpurifier.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserProfile(
    @Expose
    @SerializedName("userId")
    var userId: String? = null,

    @Expose
    @SerializedName("username")
    var username: String? = null,

    @Expose
    @SerializedName("password")
    var password: String? = null,

    @Expose
    @SerializedName("firstName")
    var firstName: String? = null,

    @Expose
    @SerializedName("lastName")
    var lastName: String? = null,

    @Expose
    @SerializedName("email")
    var email: String? = null,

    @Expose
    @SerializedName("phoneNo")
    var phoneNo: String? = null,
)
