/*
 * Checks the device UI helpers on colon-separated time strings and DeviceStatusGet fields: filter
 * time text, validateDevice dropping out-of-range values, cachePreviousData merging a fresh
 * reading into the cached device with clamping, power-on defaults, and the password rule.
 */
package com.landarex.airpurifier.utils

import com.landarex.airpurifier.ui.home.direct.DeviceStatusGet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceUiUtilTest {

    @Test
    fun filterTimeLeftReadsDaysHoursAndMinutes() {
        assertEquals("3 Days", getFilterTimeLeft("1:3:0:0:0"))
        assertEquals("1 Day", getFilterTimeLeft("1:1:0:0:0"))
        // Only the largest non-zero unit shows: 5 h 30 min gives "5 Hrs", and one day is singular.
        assertEquals("5 Hrs", getFilterTimeLeft("1:0:5:30:0"))
        assertEquals("30 Mins", getFilterTimeLeft("1:0:0:30:0"))
        assertEquals("Filter is expired", getFilterTimeLeft("1:0:0:0:0"))
        // A leading 0, or fewer than five fields, gives an empty string; a leading 1 with all-zero
        // time reads as expired.
        assertEquals("", getFilterTimeLeft("0:0:0:0:0"))
        assertEquals("", getFilterTimeLeft("1:2"))
    }

    @Test
    fun validateDeviceDropsOutOfRangeValuesAndBadTimers() {
        val device = DeviceStatusGet().apply {
            // Mode 6, humidity 101 and air quality 0 are out of range and become null; temperature
            // 20 and dust 12 are kept.
            mode = 6; temperature = 20f; humidity = 101f; dust = 12f; airQuality = 0
            // The timerLeft with a leading 0 is dropped, and with both timers given only timerOn
            // survives.
            timerLeft = "0:0:1:0:0"; timerOn = "1:0:4:0:0"; timerOff = "1:0:3:0:0"
        }
        validateDevice(device)
        assertNull(device.mode)
        assertEquals(20f, device.temperature)
        assertNull(device.humidity)
        assertEquals(12f, device.dust)
        assertNull(device.airQuality)
        assertNull(device.timerLeft)
        assertEquals("1:0:4:0:0", device.timerOn)
        assertNull(device.timerOff)
    }

    @Test
    fun cachePreviousDataClampsTheNewValuesOntoTheOldDevice() {
        val old = DeviceStatusGet().apply { mode = 2; label = "old" }
        val fresh = DeviceStatusGet().apply {
            airQuality = 12; dust = -5f; filterLeft = "1:130:25:70:5"; timerLeft = "1:3:9:10:10"
        }
        // The old object is updated and returned. Air quality 12 clamps to 9, dust -5 to 0, filter
        // 130:25:70 to 125:23:59, and timerLeft "1:3:9:10:10" becomes "1:0:8:10:10". Mode, absent
        // from the fresh data, keeps its old 2, and the label comes from the argument.
        val cached = cachePreviousData(old, fresh, "Bedroom")
        assertTrue(cached === old)
        assertEquals(9, cached.airQuality)
        assertEquals(0f, cached.dust)
        assertEquals("1:125:23:59:5", cached.filterLeft)
        assertEquals("1:0:8:10:10", cached.timerLeft)
        assertEquals(2, cached.mode)
        assertEquals("Bedroom", cached.label)
    }

    @Test
    fun powerOnFillsOnlyMissingDefaults() {
        // Power on fills the missing mode with 1, keeps the given anion false, and replaces an
        // all-zero timerOn; power off only fills timerOff and leaves mode null.
        val on = DeviceStatusGet().apply { state = true; anion = false; timerOn = "0:0:0:0:0" }
        defaultParamsOnPowerStateON(on)
        assertEquals(1, on.mode)
        assertEquals(false, on.anion)
        assertEquals("1:0:0:0:0", on.timerOn)
        val off = DeviceStatusGet().apply { state = false }
        defaultParamsOnPowerStateON(off)
        assertEquals("1:0:0:0:0", off.timerOff)
        assertNull(off.mode)
    }

    @Test
    fun passwordNeedsEightCharactersALetterADigitAndNoSpace() {
        assertTrue(Utils.isValidPassword("abcdefg1"))
        assertTrue(Utils.isValidPassword("ABCDEFG1"))
        assertFalse(Utils.isValidPassword("abcdefgh"))
        assertFalse(Utils.isValidPassword("12345678"))
        assertFalse(Utils.isValidPassword("abc efg1"))
        assertFalse(Utils.isValidPassword("abcde1"))
        assertFalse(Utils.isValidPassword(null))
    }
}
