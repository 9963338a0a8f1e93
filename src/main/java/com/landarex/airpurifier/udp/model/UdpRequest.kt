/*
 * Pairs an optional UdpHeader with an optional payload of generic type T.
 */
package com.landarex.airpurifier.udp.model

class UdpRequest<T> {
    var header: UdpHeader? = null
    var payload: T? = null
}
