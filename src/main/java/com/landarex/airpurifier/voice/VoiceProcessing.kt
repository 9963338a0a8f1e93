/*
 * Turns a spoken phrase into a VoiceCmd by testing keyword lists in a fixed order: child lock,
 * timer, ion, power, mode, then diagnose. The first category with a keyword anywhere in the input,
 * ignoring case, sets the command code. A second substring test then picks that category's value
 * string. The raw input is stored in fullWord on every path.
 */
package com.landarex.airpurifier.voice

object VoiceProcessing {

    private val childLock = listOf("child", "lock", "bachha")
    private val strTimer = listOf("sleep", "Timer", "slip")
    private val strIon = listOf("Ion", "Plasma")
    /**
     * The short entries "on" and "off" make most phrases containing those letters a power command
     * unless an earlier category matched first. "power " needs a trailing space, so a phrase
     * ending in "power" matches only through "pow".
     */
    private val strPower = listOf(
        "power ",
        "turn",
        "pow",
        "on",
        "off",
        "purifier",
        "airPurifier",
        "air purifier",
        "Chalu",
        "shuru",
        "switch",
        "band"
    )
    private val strMode = listOf("Mod", "Modes")
    private val strDiagnose = listOf("diagnose")
    private val ON = listOf("chalu", "shuru", "on", "start")
    private val OFF = listOf("band", "off", "stop")

    /**
     * These codes go into cmd.cmd. UNDEFINED means no keyword list matched.
     */
    val TIMER = 10
    val ION_PLASMA = 11
    val CHILDLOCK = 12
    val POWER = 13
    val MODE = 14
    private val DIAGNOSE = 15
    val UNDEFINED = -99
    val INVALID = "INVALID"

    fun process(voiceInput: String): VoiceCmd {
        val cmd = VoiceCmd()
        // Child lock is tested before power because "child lock on" also contains the power
        // keyword "on".
        if (voiceInput.containsAny(childLock)) {
            cmd.cmd = CHILDLOCK
            cmd.value =
                if (voiceInput.contains("on", ignoreCase = true)) {
                    "true"
                } else if (voiceInput.contains("off", ignoreCase = true)) {
                    "false"
                } else {
                    INVALID
                }
        } else if (voiceInput.containsAny(strTimer)) {
            cmd.cmd = TIMER
            // The digits are checked in the order 1, 2, 4, 8, so "sleep 12" yields "1". A phrase
            // with no such digit yields "0".
            cmd.value =
                if (voiceInput.contains("1", ignoreCase = true)) {
                    "1"
                } else if (voiceInput.contains("2", ignoreCase = true)) {
                    "2"
                } else if (voiceInput.contains("4", ignoreCase = true)) {
                    "4"
                } else if (voiceInput.contains("8", ignoreCase = true)) {
                    "8"
                } else {
                    "0"
                }
        } else if (voiceInput.containsAny(strIon)) {
            cmd.cmd = ION_PLASMA
            // "off" is tried first: the word "Ion" itself contains "on".
            cmd.value =
                if (voiceInput.contains("off", ignoreCase = true)) {
                    "false"
                } else if (voiceInput.contains("on", ignoreCase = true)) {
                    "true"
                } else {
                    INVALID
                }
        } else if (voiceInput.containsAny(strPower)) {

            cmd.cmd = POWER
            // ON wins over OFF, so a phrase holding words from both lists gives "true".
            cmd.value =
                if (voiceInput.containsAny(ON)) {
                    "true"
                } else if (voiceInput.containsAny(OFF)) {
                    "false"
                } else {
                    INVALID
                }
        } else if (voiceInput.containsAny(strMode)) {

            cmd.cmd = MODE
            // An unrecognised mode word falls back to "1", the same value as auto.
            cmd.value =
                if (voiceInput.contains("auto", ignoreCase = true)) {
                    "1"
                } else if (voiceInput.contains("night", ignoreCase = true)) {
                    "2"
                } else if (voiceInput.contains("standard", ignoreCase = true)) {
                    "3"
                } else if (voiceInput.contains("fast", ignoreCase = true)) {
                    "4"
                } else if (voiceInput.contains("pollen", ignoreCase = true)) {
                    "5"
                } else {
                    "1"
                }
        } else if (voiceInput.containsAny(strDiagnose)) {
            // No value is set for diagnose.
            cmd.cmd = DIAGNOSE
        } else {
            cmd.cmd = UNDEFINED
        }
        cmd.fullWord = voiceInput
        return cmd
    }

    /**
     * Returns true at the first list entry found as a case-insensitive substring. An empty list
     * yields false.
     */
    private fun String.containsAny(words: List<String>): Boolean {
        for (w in words) {
            if (contains(w, ignoreCase = true)) {
                return true
            }
        }
        return false
    }
}
