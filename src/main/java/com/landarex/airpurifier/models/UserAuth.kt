/*
 * Gson models for sign-in. Login groups username, password, clientId and clientSecret; UserAuth
 * pairs a userId with a nested Tokens object that holds accessToken. Every property defaults to
 * null, so a key absent from the JSON stays null.
 */
package com.landarex.airpurifier.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserAuth(
    @Expose
    @SerializedName("userId")
    var userId: String? = null,

    @Expose
    @SerializedName("tokens")
    var tokens: Tokens? = null
) {
    data class Tokens(
        @Expose
        @SerializedName("accessToken")
        var accessToken: String? = null
    )

    data class Login(
        @Expose
        @SerializedName("username")
        var username: String? = null,

        @Expose
        @SerializedName("password")
        var password: String? = null,

        @Expose
        @SerializedName("clientId")
        var clientId: String? = null,

        @Expose
        @SerializedName("clientSecret")
        var clientSecret: String? = null
    )
}
