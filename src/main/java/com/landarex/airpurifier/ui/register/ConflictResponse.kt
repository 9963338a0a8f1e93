package com.landarex.airpurifier.ui.register

import com.google.gson.annotations.SerializedName

/**
 * Body of a 409 sign-up answer: "1000" username, "1001" email, "1002" phone number taken.
 */
class ConflictResponse {
    @SerializedName("code")
    var code: String? = null
}
