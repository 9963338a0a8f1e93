/*
 * Drives one device's cloud dashboard on Robolectric through CloudUser, which sets up the owned
 * devices and their labels, pushes device state with control, opens the dashboard and is closed
 * after each test. Every control is used as a user would: open the confirm panel or picker,
 * confirm, then wait until the state comes back and the checks or labels change. The gauge pages
 * are read by drawing their views onto a Canvas; under LEGACY graphics mode the shadow canvas
 * records the drawn text and arcs instead of pixels. Voice commands are injected as recognizer
 * results through ShadowSpeechRecognizer.
 */
package com.landarex.airpurifier.e2e

import android.Manifest
import android.graphics.Canvas
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.widget.CompoundButton
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.landarex.airpurifier.R
import com.landarex.airpurifier.ui.dashboard.DashboardActivityCloud
import com.landarex.airpurifier.ui.dashboard.viewpager.AirPmLevelFragment
import com.landarex.airpurifier.ui.dashboard.viewpager.AirQualFragment
import com.landarex.airpurifier.ui.dashboard.viewpager.HumidityFragment
import com.landarex.airpurifier.ui.dashboard.viewpager.TemperatureFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer

/** The cloud dashboard of a device and its controls, opened from the device list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class CloudDashboardTest {
    private lateinit var user: CloudUser
    private lateinit var dash: DashboardActivityCloud

    /**
     * Every test must assign user before anything can fail, or this close hits an uninitialised
     * lateinit property.
     */
    @After fun giveBack() = user.close()

    private fun box(id: Int) = dash.findViewById<CompoundButton>(id)!!
    private fun string(id: Int) = dash.getString(id)
    private fun waitFor(what: String, done: () -> Boolean) = AppRun.waitUntil(what, done = done)
    /**
     * Accepts either minute reading, so a minute ticking over before the read still matches: for h
     * = 2 the pattern is "(02:00|01:59) <label>".
     */
    private fun timeLeft(h: Int, label: Int) = Regex("(%02d:00|%02d:59) %s".format(h, h - 1, string(label)))

    /** Whether a page draws a text that starts with [s]. */
    private fun draws(page: Fragment, s: String): Boolean {
        val canvas = Canvas()
        page.requireView().draw(canvas)
        val c = shadowOf(canvas)
        // Trims and matches by prefix, so padding or text following the value does not matter.
        return (0 until c.textHistoryCount).any { c.getDrawnTextEvent(it).text.trim().startsWith(s) }
    }

    /** The colour of the ring a page draws last. */
    private fun ring(page: Fragment): Int {
        val c = shadowOf(Canvas().also { page.requireView().draw(it) })
        // The last entry of the arc-paint history is the ring drawn last; if no arc was drawn, the
        // index is -1 and the lookup fails.
        return c.getDrawnArc(c.arcPaintHistoryCount - 1).paint.color
    }

    @Test fun dashboardShowsPagesFilterTimerAndSwitchesDevice() {
        user = CloudUser(HALL to "Hall", BED to "Bedroom")
        user.control(HALL, "state" to true)
        // Both states are pushed before the dashboard opens, so its first load already shows them.
        user.control(HALL, "timerOff" to "1:0:2:0:0")
        dash = user.openDashboard(HALL)
        assertEquals("1 Day", text(dash, R.id.tvFilterLeftValue))
        assertTrue(timeLeft(2, R.string.label_time_rem_turn_off).matches(text(dash, R.id.tvTimerValue)))
        assertEquals(4, dash.findViewById<ViewPager2>(R.id.view_pager_dashboard)!!.adapter!!.itemCount)
        // All four pages are in the activity's fragment manager, and single requires exactly one
        // fragment of each page type.
        val pages = dash.supportFragmentManager.fragments
        assertTrue(draws(pages.single { it is AirQualFragment }, "UNHEALTHY"))
        assertTrue(draws(pages.single { it is AirPmLevelFragment }, "210"))
        // A PM reading of 210 is drawn with the unhealthy colour.
        assertEquals(dash.getColor(R.color.air_qul_unhealthy), ring(pages.single { it is AirPmLevelFragment }))
        assertTrue(draws(pages.single { it is HumidityFragment }, "61%"))
        assertTrue(draws(pages.single { it is TemperatureFragment }, "27.5"))

        click(dash, R.id.tv_air_qual_inf)
        val info = Screen.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(info.contains("UNHEALTHY"))
        // The info dialog shows the level and the precaution at index 3 of air_qual_prec.
        assertTrue(info.contains(dash.resources.getStringArray(R.array.air_qual_prec)[3]))

        val spinner = dash.findViewById<Spinner>(R.id.spin_select_device)!!
        assertEquals("Hall", spinner.selectedItem)
        // Position 0 holds Bedroom, so this switches away from Hall, as the selectedItem check
        // below confirms.
        spinner.setSelection(0)
        waitFor("the other device") { text(dash, R.id.tvFilterLeftValue) == "5 Hrs" }
        assertEquals("Bedroom", spinner.selectedItem)
        // Bedroom has no timer, so the timer text is empty.
        assertEquals("", text(dash, R.id.tvTimerValue))
        // The same page fragments are redrawn with the new device's readings.
        assertTrue(draws(pages.single { it is AirPmLevelFragment }, "64"))
        assertTrue(draws(pages.single { it is TemperatureFragment }, "23"))
    }

    @Test fun powerOnAndOffThroughConfirmPanelChildLockRefusesOff() {
        user = CloudUser(HALL to "Hall")
        dash = user.openDashboard(HALL)
        val power = box(R.id.check_turn_on)
        power.performClick()
        assertEquals(string(R.string.msg_wnt_to_pwron), text(dash, R.id.tvLabelConfirm))
        // The check does not change on the click alone; only the confirmed state coming back
        // changes it.
        assertFalse(power.isChecked)
        click(dash, R.id.btn_power_yes)
        // Waits for the state to come back and for the status text to read on.
        waitFor("power on") { power.isChecked && text(dash, R.id.tvOfflineStatus) == string(R.string.label_on) }
        power.performClick()
        assertEquals(string(R.string.msg_wnt_to_pwrof), text(dash, R.id.tvLabelConfirm))
        click(dash, R.id.btn_power_yes)
        waitFor("power off") { !power.isChecked && text(dash, R.id.tvOfflineStatus) == string(R.string.label_off_mode) }

        // Power and child lock are set from the cloud side, not through the dashboard.
        user.control(HALL, "state" to true, "childLock" to true)
        waitFor("on with child lock") { power.isChecked && box(R.id.check_child_lck).isChecked }
        power.performClick()
        click(dash, R.id.btn_power_yes)
        waitFor("the refusal") { shows(dash, string(R.string.msg_ctrl_dev_op_not_accept_childON)) }
        // The refused power-off leaves the check on.
        assertTrue(power.isChecked)
    }

    @Test fun childLockOnAndOffWhilePoweredOn() {
        user = CloudUser(HALL to "Hall")
        dash = user.openDashboard(HALL)
        val lock = box(R.id.check_child_lck)
        lock.performClick()
        click(dash, R.id.btn_child_yes)
        // Child lock is refused while the device is off.
        waitFor("the refusal while off") { shows(dash, string(R.string.msg_ctrl_op_not_accept)) }
        user.control(HALL, "state" to true)
        waitFor("power on") { box(R.id.check_turn_on).isChecked }
        lock.performClick()
        // The confirm label differs for switching on and switching off.
        assertEquals(string(R.string.msg_wnt_to_onchild_lck), text(dash, R.id.tvLabelChildLock))
        click(dash, R.id.btn_child_yes)
        waitFor("child lock on") { lock.isChecked }
        lock.performClick()
        assertEquals(string(R.string.msg_wnt_to_ofchild_lck), text(dash, R.id.tvLabelChildLock))
        click(dash, R.id.btn_child_yes)
        waitFor("child lock off") { !lock.isChecked }
    }

    @Test fun eachModeShowsOnceTheCloudPublishesIt() {
        user = CloudUser(HALL to "Hall")
        dash = user.openDashboard(HALL)
        click(dash, R.id.check_mode)
        click(dash, R.id.rad_m_fst)
        click(dash, R.id.imgBtnSetMode)
        // A mode change is refused while the device is off.
        waitFor("the refusal while off") { shows(dash, string(R.string.msg_ctrl_op_not_accept)) }
        user.control(HALL, "state" to true)
        waitFor("power on") { box(R.id.check_turn_on).isChecked }
        // Pairs each radio with the name the mode check shows: the night radio shows "Silent", and
        // the auto radio shows "Intelligent".
        for ((radio, name) in listOf(R.id.rad_m_night to "Silent", R.id.rad_m_std to "Standard",
                R.id.rad_m_fst to "Fast", R.id.rad_m_pollen to "Pollen", R.id.rad_m_auto to "Intelligent")) {
            click(dash, R.id.check_mode)
            click(dash, radio)
            click(dash, R.id.imgBtnSetMode)
            // Waits until the label and the radio both reflect the mode that came back.
            waitFor("mode $name") { text(dash, R.id.check_mode) == name && box(radio).isChecked }
        }
    }

    @Test fun timerTurnsOnWhenOffAndOffWhenOn() {
        user = CloudUser(HALL to "Hall")
        dash = user.openDashboard(HALL)
        click(dash, R.id.check_timer)
        click(dash, R.id.rad_timr_2hr)
        click(dash, R.id.imgBtnSetTimer)
        // With the device off, a timer counts down to turning on.
        waitFor("the on-timer") { timeLeft(2, R.string.label_time_rem_turn_on).matches(text(dash, R.id.tvTimerValue)) }
        assertEquals("2 " + string(R.string.label_hour), text(dash, R.id.check_timer))

        user.control(HALL, "state" to true)
        waitFor("power on") { box(R.id.check_turn_on).isChecked }
        // With the device on, each timer counts down to turning off.
        for ((h, radio) in listOf(1 to R.id.rad_timr_1hr, 4 to R.id.rad_timr_4hr, 8 to R.id.rad_timr_8hr)) {
            click(dash, R.id.check_timer)
            click(dash, radio)
            click(dash, R.id.imgBtnSetTimer)
            waitFor("the $h hour off-timer") { timeLeft(h, R.string.label_time_rem_turn_off).matches(text(dash, R.id.tvTimerValue)) }
            assertEquals("$h " + string(R.string.label_hour), text(dash, R.id.check_timer))
        }
        click(dash, R.id.check_timer)
        click(dash, R.id.rad_timr_0hr)
        click(dash, R.id.imgBtnSetTimer)
        // The zero-hour choice clears the timer text and leaves the zero radio checked.
        waitFor("no timer") { text(dash, R.id.tvTimerValue).isEmpty() }
        assertEquals(string(R.string.label_off_), text(dash, R.id.check_timer))
        assertTrue(box(R.id.rad_timr_0hr).isChecked)
    }

    @Test fun ionOnOffAndDisplayFromOverflowMenu() {
        user = CloudUser(HALL to "Hall")
        user.control(HALL, "state" to true)
        dash = user.openDashboard(HALL)
        val ion = box(R.id.check_turn_on_anion)
        // The first pass turns the ion on and the second turns it off; each waits for the
        // confirmed check and the second ion indicator.
        for (on in listOf(true, false)) {
            ion.performClick()
            assertEquals(string(if (on) R.string.msg_wnt_to_anion_on else R.string.msg_wnt_to_anion_off),
                text(dash, R.id.tvLabelConfirmAnion))
            click(dash, R.id.btn_anion_yes)
            waitFor("ion $on") { ion.isChecked == on && box(R.id.check_ion).isChecked == on }
        }

        click(dash, R.id.imgMore)
        // The display switch lives in the overflow popup, found as the application's latest popup
        // window.
        val lcd = shadowOf(dash.application).latestPopupWindow.contentView.findViewById<CompoundButton>(R.id.btnLcdState)!!
        assertTrue(lcd.isChecked)
        lcd.performClick()
        assertEquals(string(R.string.msg_wnt_to_lcd_off), text(dash, R.id.tvLabelConfirmLcd))
        click(dash, R.id.btn_lcd_yes)
        waitFor("the display off") {
            // Also reads the device back through the repository, so the wait ends only when the
            // stored record has the display off.
            !lcd.isChecked && runBlocking { ok(user.repo.getSingleDeviceData(HALL, user.userId)) }!!.lcd == false
        }
    }

    @Test fun voiceCommandsDrivePowerModeTimerChildLockAndIon() {
        user = CloudUser(HALL to "Hall")
        dash = user.openDashboard(HALL)
        // Grants microphone permission so the mic button reaches the speech recognizer.
        shadowOf(dash.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        fun say(phrase: String, done: () -> Boolean) {
            click(dash, R.id.btnMicSpeech)
            // Delivers the phrase as the recognizer's only result.
            Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
                Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(phrase)) })
            // The recognised phrase is echoed on screen before the command takes effect.
            assertEquals(phrase, text(dash, R.id.tvVoiceResponseString))
            waitFor("\"$phrase\"", done)
        }
        say("turn on the purifier") { box(R.id.check_turn_on).isChecked }
        // "night mode" sets the mode shown as "Silent".
        say("night mode") { text(dash, R.id.check_mode) == "Silent" }
        say("sleep timer 4 hours") { text(dash, R.id.check_timer) == "4 " + string(R.string.label_hour) }
        say("ion on") { box(R.id.check_ion).isChecked }
        // "plasma off" switches the ion off.
        say("plasma off") { !box(R.id.check_ion).isChecked }
        say("child lock on") { box(R.id.check_child_lck).isChecked }
        say("child lock off") { !box(R.id.check_child_lck).isChecked }
        say("turn off the purifier") { !box(R.id.check_turn_on).isChecked }
    }
}
