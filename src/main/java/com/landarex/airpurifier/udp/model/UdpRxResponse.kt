/*
 * Generic holder whose header and payload map to same-named JSON keys through Gson.
 */
package com.landarex.airpurifier.udp.model

import com.google.gson.annotations.SerializedName

class UdpRxResponse<T> {
    @SerializedName("header")
    var header: UdpHeader? = null

    @SerializedName("payload")
    var payload: T? = null
}
