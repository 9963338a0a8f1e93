/*
 * Header names the interceptors set on outgoing requests.
 */
package com.landarex.airpurifier.api.retrofit

class Headers {
    companion object {
        const val AUTHORIZATION = "Authorization"
        const val CONTENT_TYPE = "Content-Type"
    }
}
