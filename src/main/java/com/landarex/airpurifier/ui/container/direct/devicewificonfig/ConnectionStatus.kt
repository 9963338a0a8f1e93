/*
 * Gson model of a connectivity reply, holding the connState number.
 */
package com.landarex.airpurifier.ui.container.direct.devicewificonfig

import com.google.gson.annotations.SerializedName

class ConnectionStatus {
    @SerializedName("connState")
    var connState: Int? = null
}
