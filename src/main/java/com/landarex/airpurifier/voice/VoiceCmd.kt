/*
 * Voice command result; cmd defaults to -1, strings to null.
 */
package com.landarex.airpurifier.voice

data class VoiceCmd(
    var cmd : Int? = -1,
    var value : String? = null,
    var fullWord:String? = null
)
