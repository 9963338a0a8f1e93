/*
 * Checks that VoiceProcessing.process turns a phrase into a command constant and a string value;
 * cmd pairs the two for comparison. The cases show the fallbacks: child lock without on or off is
 * INVALID, a sleep timer without a number gives "0", a bare "mode" gives "1", and an unknown
 * phrase gives UNDEFINED with a null value.
 */
package com.landarex.airpurifier.voice

import org.junit.Assert.assertEquals
import org.junit.Test

class VoiceProcessingTest {

    private fun cmd(phrase: String) = VoiceProcessing.process(phrase).let { it.cmd to it.value }

    @Test
    fun phrasesMapToCommandsAndValues() {
        assertEquals(VoiceProcessing.CHILDLOCK to "true", cmd("turn on child lock"))
        assertEquals(VoiceProcessing.CHILDLOCK to VoiceProcessing.INVALID, cmd("child lock"))
        assertEquals(VoiceProcessing.TIMER to "4", cmd("sleep 4 hours"))
        assertEquals(VoiceProcessing.TIMER to "0", cmd("sleep timer"))
        assertEquals(VoiceProcessing.ION_PLASMA to "false", cmd("ion off"))
        assertEquals(VoiceProcessing.ION_PLASMA to "true", cmd("plasma on"))
        assertEquals(VoiceProcessing.POWER to "true", cmd("turn on"))
        assertEquals(VoiceProcessing.POWER to "false", cmd("switch off the purifier"))
        assertEquals(VoiceProcessing.MODE to "2", cmd("mode night"))
        assertEquals(VoiceProcessing.MODE to "1", cmd("mode"))
        assertEquals(VoiceProcessing.UNDEFINED to null, cmd("hello"))
    }
}
