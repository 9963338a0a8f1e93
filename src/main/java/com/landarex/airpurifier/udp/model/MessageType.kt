/*
 * Gives each message kind the short string code it carries.
 */
package com.landarex.airpurifier.udp.model

enum class MessageType(val type: String) {
    REQUEST("REQ"), RESPONSE("RESP"), NOTIFICATION("NOTIFY")
}
