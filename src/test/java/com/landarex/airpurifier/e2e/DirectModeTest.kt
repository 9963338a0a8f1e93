/*
 * Runs direct-mode flows end to end under Robolectric: each test starts from cleared datastores
 * and a fresh StandInPurifier listening on UdpConstant.UDP_PORT, then drives the app's screens
 * from the splash onward. When an activity starts another, the test builds it itself from the
 * recorded Intent (next), so screens chain as Android would chain them, and results are handed
 * back by hand (returnResult, backFromSettings). Waiting goes through await, which advances the
 * main looper 20 ms per poll so the app's posted delays run. View helpers walk the view tree
 * depth-first to read or find texts. tearDown closes the built activities before the purifier and
 * then clears MOBILE_MODE, so no link or mode carries into the next test.
 */
package com.landarex.airpurifier.e2e

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonPrimitive
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.constant.MOBILE_MODE
import com.landarex.airpurifier.datastore.datastoreFirstLaunch
import com.landarex.airpurifier.datastore.datastoreUser
import com.landarex.airpurifier.udp.constant.UdpConstant
import com.landarex.airpurifier.ui.home.direct.DeviceListActivityDirect
import com.landarex.airpurifier.ui.login.LoginActivity
import com.landarex.airpurifier.ui.splash.SplashActivity
import com.landarex.airpurifier.viewgroups.CerenaGraphSingleView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import standin.StandInPurifier

/** Direct-mode jobs as a new user runs them from the launcher, against the stand-in purifier on 127.0.0.1:1025. */
@RunWith(RobolectricTestRunner::class)
class DirectModeTest {
    /**
     * The Robolectric application, used for the datastores, string lookups and system services.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned in setUp and reassigned by tests that close the purifier and start a new one, so
     * tearDown always closes the latest instance.
     */
    private lateinit var purifier: StandInPurifier
    /**
     * Set only by directList; controlsFromTheDashboard needs the controller itself to pause and
     * resume the list. Reading it before directList has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listCtl: ActivityController<DeviceListActivityDirect>
    /**
     * Holds only activities built by next, each keyed to the Intent that started it, so
     * returnResult can pass the original request Intent back to the starter.
     */
    private val started = mutableMapOf<Activity, Intent>()
    /**
     * Robolectric's WifiManager; enterDirectMode flips isWifiEnabled to steer the app's Wi-Fi
     * check.
     */
    private val wifi = app.getSystemService(WifiManager::class.java)!!

    @Before fun setUp() {
        // A new user: no stored launch, account or mode, and no link left from an earlier test.
        runBlocking { app.datastoreFirstLaunch.edit { it.clear() }; app.datastoreUser.edit { it.clear() } }
        // This connection state is read and set through the class rather than an instance, so it
        // outlives a test; without the reset, a test could begin with a link still marked as up or
        // failed.
        DirectModeGenerics.setUdpConnectionState(DirectModeGenerics.ConnectionStatus.IDLE)
        // The purifier knows one network, "home" with password "homepass1"; later join calls use
        // these credentials, and joining with any other password is the failing case.
        purifier = StandInPurifier(UdpConstant.UDP_PORT).apply { addNetwork("home", "homepass1", true) }.start()
    }

    @After fun tearDown() {
        // Activities go first so they stop talking to the purifier before its socket closes.
        AppRun.closeAll()
        purifier.close()
        // Clears the mode that the flows set globally, so the next test's splash starts without a
        // chosen mode.
        MOBILE_MODE = null
    }

    // ---- driving the screens

    private fun str(id: Int) = app.getString(id)

    /**
     * The !! makes a missing id fail the test right at the lookup rather than later with a vaguer
     * error.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    /**
     * Same as the Activity version, for views inside a dialog's own window.
     */
    private fun <T : View> Dialog.view(id: Int): T = findViewById<T>(id)!!

    /**
     * Depth-first in child order, so buttons (which are TextViews) come before the texts that
     * follow them in the layout; directListShowsAndFollowsThePurifier compares against this exact
     * order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Dialogs have windows of their own, so the tests read a dialog's texts through its decorView
     * instead.
     */
    private fun shows(a: Activity, text: String) = text in texts(a.window.decorView)

    /**
     * Returns the first TextView, depth-first, whose whole text equals the given one; partial
     * matches do not count.
     */
    private fun find(v: View, text: String): View? = when {
        // A matching TextView is returned before the ViewGroup branch is tried, so a matching
        // TextView subclass that is also a group is never searched inside.
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** As AppRun.waitUntil, with the main looper's clock following real time, so the app's main-thread delays elapse. */
    private fun await(what: String, done: () -> Boolean) = AppRun.waitUntil(what, 30_000) {
        // Each poll moves the looper's clock forward by 20 ms before checking, so a 2-second app
        // delay needs about 100 polls, well inside the 30_000 limit passed on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done()
    }

    /**
     * The controller is added to AppRun.built before setup() runs create, start and resume, so it
     * is recorded even if one of those steps throws.
     */
    private fun <A : Activity> build(cls: Class<A>, intent: Intent?) = Robolectric.buildActivity(cls, intent).also { AppRun.built += it }.setup()

    /** Builds the activity that [from] started, as Android would. */
    private fun next(from: Activity): Activity {
        // Peeking waits without taking the Intent off the queue; the next line then consumes it,
        // so each started Intent is built once and a later call waits for the following one.
        await("an activity started from ${from.javaClass.simpleName}") { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        // Needs an explicit component; implicit Intents such as the Wi-Fi settings one are handled
        // by backFromSettings instead.
        return build(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).get()
            .also { started[it] = intent }
    }

    /** Hands a finished screen's result back to the screen that started it for one. */
    private fun returnResult(from: Activity, to: Activity) =
        shadowOf(to).receiveResult(started[from], shadowOf(from).resultCode, shadowOf(from).resultIntent)

    /** Returns from the Wi-Fi settings that [a] opened for a result. */
    private fun backFromSettings(a: Activity) {
        // Kept outside the await block so a settings Intent found in one poll is not lost on the
        // next.
        var settings: Intent? = null
        await("the Wi-Fi settings") {
            // Drains the for-result queue, discarding other Intents, until a Wi-Fi settings one
            // turns up; an empty queue breaks out, the block returns false, and await polls again.
            while (settings == null) settings = (shadowOf(a).nextStartedActivityForResult ?: break).intent
                .takeIf { it.action == Settings.ACTION_WIFI_SETTINGS }
            settings != null
        }
        // Passing back the very Intent that was started lets Robolectric match the request code
        // the activity used.
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null)
    }

    /** Whether a progress dialog is still up. */
    private fun busy() = ShadowDialog.getShownDialogs().any { it.isShowing }

    private fun splash(): SplashActivity {
        // With the first-launch store cleared in setUp, the splash first starts a guide screen;
        // skipping it brings back the splash's mode choice.
        val splash = build(SplashActivity::class.java, null).get()
        next(splash).view<View>(R.id.btn_guide_skip).performClick()
        await("the mode choice") { splash.view<View>(R.id.splash_widget).isShown }
        return splash
    }

    /**
     * Only position 0 is read, since these tests set up a single purifier; null until the
     * RecyclerView has laid that row out.
     */
    private fun rowView(list: Activity) = list.view<RecyclerView>(R.id.rvDeviceList).findViewHolderForAdapterPosition(0)?.itemView

    /**
     * Throws while the row is not laid out, so callers wait on rowView first.
     */
    private fun row(list: Activity) = texts(rowView(list)!!)

    /** The splash's direct choice, the connect-to-purifier screen, then the direct list with the purifier's row. */
    private fun directList(splash: SplashActivity = splash()): DeviceListActivityDirect {
        splash.view<View>(R.id.btn_direct_mode).performClick()
        val connect = next(splash)
        // The title confirms the direct connect screen opened, not another screen.
        assertEquals(str(R.string.label_con_direct), (connect as AppCompatActivity).supportActionBar!!.title)
        assertEquals(str(R.string.msg_connect_accesspoint_airpurifier), connect.view<TextView>(R.id.tvMsg1).text.toString())
        connect.view<View>(R.id.btnOpenSettings).performClick()
        // Returning from settings is what leads the connect screen to check the link and close.
        backFromSettings(connect)
        // Both conditions are needed: the list is started by the splash, not by the connect
        // screen.
        await("the connect screen to close") { connect.isFinishing && shadowOf(splash).peekNextStartedActivity() != null }
        // Built directly rather than through next, so the controller is kept in listCtl; the list
        // therefore has no entry in started.
        listCtl = build(DeviceListActivityDirect::class.java, shadowOf(splash).nextStartedActivity)
        await("the purifier's row") { rowView(listCtl.get()) != null }
        return listCtl.get()
    }

    /** Opens a side-menu entry (a group's label first, then its entry), returning the screen it starts. */
    private fun menu(list: Activity, vararg labels: Int): Activity {
        for (label in labels) {
            // Waits for each label because opening a group rebinds the menu list; the find after
            // it re-walks the tree to click the current view.
            await("the menu entry ${str(label)}") { find(list.view(R.id.rvMenuList), str(label)) != null }
            find(list.view(R.id.rvMenuList), str(label))!!.performClick()
        }
        // Only the last click is expected to start a screen; a group label just opens its entries.
        return next(list)
    }

    /** Drags the row leftwards as a finger does, uncovering its buttons. */
    private fun swipe(row: View) {
        val reveal = row.findViewById<View>(R.id.swipe_reveal)!!
        // Starts 10 px in from the reveal view's right edge, halfway down.
        val (x, y, t) = Triple(reveal.width - 10f, reveal.height / 2f, SystemClock.uptimeMillis())
        fun touch(action: Int, dx: Float, i: Int) = reveal.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, x - dx, y, 0))
        touch(MotionEvent.ACTION_DOWN, 0f, 0)
        // Ten moves of 25 px, 10 ms apart; for example the fourth is 100 px left of the start at
        // time t + 40.
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, 25f * i, i)
        touch(MotionEvent.ACTION_UP, 250f, 11)
        // A negative left means the row's front view slid left, uncovering the Edit and Delete
        // buttons.
        await("the row's buttons") { row.findViewById<View>(R.id.device_list_row)!!.left < 0 }
    }

    private fun dashboard(list: Activity): Activity {
        rowView(list)!!.findViewById<View>(R.id.device_list_row)!!.performClick()
        return next(list)
    }

    // ---- the jobs

    @Test fun enterDirectMode() {
        val splash = splash()
        // With Wi-Fi off, the direct choice must show the Wi-Fi message and start nothing.
        wifi.isWifiEnabled = false
        splash.view<View>(R.id.btn_direct_mode).performClick()
        await("the Wi-Fi message") { shows(splash, str(R.string.msg_nt_in_wifi)) }
        assertNull(shadowOf(splash).peekNextStartedActivity())
        wifi.isWifiEnabled = true
        // The same splash is reused, so the flow also checks that the splash finishes once the
        // list opens.
        val list = directList(splash)
        assertTrue(splash.isFinishing)
        assertTrue(list.view<View>(R.id.img_header_direct).isVisible)
    }

    @Test fun directListShowsAndFollowsThePurifier() {
        val list = directList()
        // An exact list, so adding, removing or reordering texts in the row layout breaks it.
        assertEquals(listOf("Edit", "Delete", "Purifier", " Connected", "Air quality", "12", "GOOD", "Filter life: 125 Days"), row(list))
        purifier.change("dust", JsonPrimitive(140.0))
        // containsAll leaves the row's other texts free; only the new reading and its level are
        // checked.
        await("the new reading") { row(list).containsAll(listOf("140", "UNHEALTHY")) }
    }

    @Test fun renameThePurifier() {
        val list = directList()
        swipe(rowView(list)!!)
        rowView(list)!!.findViewById<View>(R.id.btn_edit)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.view<TextView>(R.id.ed_dialog_message)
        assertEquals("Purifier", name.text.toString())
        // A name of only spaces must keep the positive button disabled.
        name.text = "  "
        assertFalse(dialog.view<View>(R.id.btnPositive).isEnabled)
        name.text = "Bedroom"
        dialog.view<View>(R.id.btnPositive).performClick()
        // Both the updated row and the confirmation message must appear before the purifier is
        // changed again.
        await("the new name") { "Bedroom" in row(list) && shows(list, str(R.string.msg_dev_prof_updated)) }
        // The purifier keeps it: its next notification carries the new label.
        purifier.change("dust", JsonPrimitive(20.0))
        await("the notified row") { row(list).containsAll(listOf("Bedroom", "20")) }
    }

    @Test fun directDashboard() {
        val dash = dashboard(directList())
        // Empty texts are dropped so that only the tab labels are compared with the featureLabels
        // array.
        assertEquals(app.resources.getStringArray(R.array.featureLabels).toList(), texts(dash.view(R.id.dashbrd_tab)).filter { it.isNotEmpty() })
        assertEquals("125 Days", dash.view<TextView>(R.id.tvFilterLeftValue).text.toString())
        await("the PM page") { dash.view<CerenaGraphSingleView>(R.id.cerena_pmlevel_graph).getmCenterTxt() == "12" }
        assertEquals("", dash.view<TextView>(R.id.tvTimerValue).text.toString())
        purifier.change("timerOff", JsonPrimitive("1:0:2:0:0"))
        // Either of two readings is accepted, since the countdown may tick once before a poll sees
        // it.
        await("the time left") { dash.view<TextView>(R.id.tvTimerValue).text.toString() in listOf("02:00", "01:59").map { it + " " + str(R.string.label_time_rem_turn_off) } }
        dash.view<View>(R.id.tv_air_qual_inf).performClick()
        val info = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // The failure message prints the whole text list.
        assertTrue(info.containsAll(listOf("GOOD", app.resources.getStringArray(R.array.air_qual_prec)[1])))
    }

    @Test fun controlsFromTheDashboard() {
        val list = directList()
        var dash = dashboard(list)
        // These helpers read dash on every call, so after dash is reassigned they act on the new
        // dashboard.
        fun press(vararg ids: Int) = ids.forEach { dash.view<View>(it).performClick() }
        fun checked(id: Int) = dash.view<CompoundButton>(id).isChecked
        fun label(id: Int) = dash.view<TextView>(id).text.toString()
        press(R.id.check_child_lck, R.id.btn_child_yes)
        await("child lock on") { checked(R.id.check_child_lck) }
        press(R.id.check_turn_on, R.id.btn_power_yes)
        // With the child lock on, the power toggle must be refused.
        await("the child-lock refusal") { shows(dash, str(R.string.msg_ctrl_dev_op_not_accept_childON)) }
        press(R.id.check_child_lck, R.id.btn_child_yes)
        await("child lock off") { !checked(R.id.check_child_lck) }
        // Each press runs in order: open the panel, pick the option, confirm.
        press(R.id.check_mode, R.id.rad_m_fst, R.id.imgBtnSetMode)
        await("fast mode") { label(R.id.check_mode) == "Fast" }
        press(R.id.check_timer, R.id.rad_timr_2hr, R.id.imgBtnSetTimer)
        await("the timer") { label(R.id.check_timer) == "2 " + str(R.string.label_hour) }
        press(R.id.check_turn_on_anion, R.id.btn_anion_yes)
        await("ion on") { checked(R.id.check_turn_on_anion) }
        press(R.id.check_turn_on, R.id.btn_power_yes)
        await("power off") { label(R.id.tvOfflineStatus) == str(R.string.label_off_mode) && !checked(R.id.check_turn_on) }
        press(R.id.check_mode, R.id.imgBtnSetMode)
        // Once powered off, a mode change must be refused too.
        await("the power-off refusal") { shows(dash, str(R.string.msg_ctrl_op_not_accept)) }
        // The purifier goes away: the command fails, and the list then shows it disconnected and its dashboard offline.
        purifier.close()
        // The command now goes nowhere, so the app must report the failed update.
        press(R.id.check_turn_on, R.id.btn_power_yes)
        await("the failed command") { shows(dash, str(R.string.msg_state_upd_failed)) }
        dash.finish()
        // Pausing and resuming the kept controller sends the list through its resume path again,
        // where it finds the purifier gone.
        listCtl.pause().resume()
        await("the disconnected row") { " Disconnected" in row(list) }
        dash = dashboard(list)
        assertEquals(str(R.string.label_offline), label(R.id.tvOfflineStatus))
        press(R.id.check_child_lck, R.id.btn_child_yes)
        await("the offline refusal") { shows(dash, str(R.string.msg_ctrl_dev_discont)) }
        // Back again, the app reconnects by itself.
        purifier = StandInPurifier(UdpConstant.UDP_PORT).start()
        await("the reconnected row") { " Connected" in row(list) }
    }

    @Test fun voiceControl() {
        val dash = dashboard(directList())
        // Granted before the first mic press.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        fun say(phrase: String) {
            dash.view<View>(R.id.btnMicSpeech).performClick()
            // Delivers the phrase as the recognizer's single result, as a finished recognition
            // would.
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
                putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(phrase))
            })
            await("the phrase shown") { dash.view<TextView>(R.id.tvVoiceResponseString).text.toString() == phrase }
        }
        say("what is the weather")
        // Unlike the first phrase, this one must also act on the purifier, which the next wait
        // checks.
        say("turn off the purifier")
        await("power off") { dash.view<TextView>(R.id.tvOfflineStatus).text.toString() == str(R.string.label_off_mode) }
    }

    @Test fun aboutDevices() {
        val about = menu(directList(), R.string.men_about_devices)
        await("the device info") { about.view<RecyclerView>(R.id.devInfoRCV).findViewHolderForAdapterPosition(0) != null }
        val info = texts(about.view<RecyclerView>(R.id.devInfoRCV).findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(info.toString(), info.containsAll(listOf("Purifier", "1", "AP-100", "1.0.0", "02:00:00:00:00:01", "CAP41_1")))
    }

    @Test fun changeAccessPointPassword() {
        val pwd = menu(directList(), R.string.title_change_pwd)
        fun enter(present: String, new: String) {
            pwd.view<TextView>(R.id.etPresentPwdValue).text = present
            pwd.view<TextView>(R.id.etNewPwdValue).text = new
        }
        fun status() = pwd.view<TextView>(R.id.devPwdStatusText).text.toString()
        enter("wrongpass", "n3wpass12")
        pwd.view<View>(R.id.btnSubmitNewPwd).performClick()
        await("the wrong-password message") { shows(pwd, str(R.string.msg_entr_wrong_pwd)) }
        enter("12345678", "short")
        // A new password shorter than 8 characters keeps submit disabled in the app itself.
        assertFalse(pwd.view<View>(R.id.btnSubmitNewPwd).isEnabled)
        // The purifier takes 8 to 63 characters.
        enter("12345678", "x".repeat(64))
        pwd.view<View>(R.id.btnSubmitNewPwd).performClick()
        await("the failure panel") { status() == str(R.string.Wifi_pwd_chg_faile) }
        assertEquals(str(R.string.label_retry), pwd.view<TextView>(R.id.btnDevPwdSubmit).text.toString())
        // Retry brings back the input form for the next attempt.
        pwd.view<View>(R.id.btnDevPwdSubmit).performClick()
        enter("12345678", "n3wpass12")
        pwd.view<View>(R.id.btnSubmitNewPwd).performClick()
        await("the success panel") { status() == str(R.string.Wifi_pwd_chg_success) && shows(pwd, str(R.string.msg_entr_pwd_succ)) }
        pwd.view<View>(R.id.btnDevPwdSubmit).performClick()
        assertTrue(pwd.isFinishing)
    }

    @Test fun configureHomeWifiThenTurnOffTheAccessPoint() {
        val list = directList()
        val cfg = menu(list, R.string.men_configuration, R.string.men_wifi_configuration)
        cfg.view<View>(R.id.btnContScreen1).performClick()
        cfg.view<TextView>(R.id.ed_access_point).text = "home"
        cfg.view<TextView>(R.id.ed_dev_pwd).text = "short"
        assertFalse(cfg.view<View>(R.id.btnContScreen2).isEnabled)
        cfg.view<TextView>(R.id.ed_dev_pwd).text = "homepass1"
        cfg.view<View>(R.id.btnContScreen2).performClick()
        // Read straight after the click, so the initial status must be set before any reply
        // arrives.
        assertEquals(str(R.string.Wifi_config_init), cfg.view<TextView>(R.id.statusText).text.toString())
        await("the configured purifier") { cfg.view<TextView>(R.id.statusText).text.toString() == str(R.string.Wifi_config_success) }
        cfg.view<View>(R.id.btnWiFiConfigSubmit).performClick()
        assertTrue(cfg.isFinishing)
        val conn = menu(list, R.string.men_chck_device_conn)
        await("the connection check") { conn.view<TextView>(R.id.tvConnectionCheckValue).text.toString() == str(R.string.info_connt_cloud) }
        // The configuration group stays open from the earlier menu call, so only the entry's label
        // is given.
        val ap = menu(list, R.string.men_ap_state_disable)
        // The screen first loads the purifier's settings behind a progress dialog; clicking before
        // it closes would act on stale state.
        await("the purifier's Wi-Fi settings") { !busy() }
        ap.view<View>(R.id.btnChangeAPstate).performClick()
        await("the access point off") { ap.view<TextView>(R.id.devDisApptatusText).text.toString() == str(R.string.Wifi_dis_apstate_success) }
        ap.view<View>(R.id.btnDisAPSubmit).performClick()
        // ap was built by next, so started holds its Intent and the list gets the result it asked
        // for.
        returnResult(ap, list)
        assertTrue(next(list) is SplashActivity)
        // The purifier must be left with no app link once the app goes back to the splash.
        await("the purifier let go") { !purifier.hasApps() }
    }

    @Test fun homeWifiFailsWhenThePurifierIsGone() {
        val cfg = menu(directList(), R.string.men_configuration, R.string.men_wifi_configuration)
        purifier.close()
        // Continuing with the purifier closed loses the link; the wait checks for both the dialog
        // gone and the link state down.
        cfg.view<View>(R.id.btnContScreen1).performClick()
        await("the lost link") { !busy() && !DirectModeGenerics.isUdpConnected() }
        cfg.view<TextView>(R.id.ed_access_point).text = "home"
        cfg.view<TextView>(R.id.ed_dev_pwd).text = "homepass1"
        cfg.view<View>(R.id.btnContScreen2).performClick()
        // Checked right after the click: with no link, the failure shows at once.
        assertEquals(str(R.string.Wifi_config_faile), cfg.view<TextView>(R.id.statusText).text.toString())
        assertEquals(str(R.string.label_retry), cfg.view<TextView>(R.id.btnWiFiConfigSubmit).text.toString())
        // Back again, the app reconnects by itself and stops retrying, so no later test's purifier hears from it.
        purifier = StandInPurifier(UdpConstant.UDP_PORT).start()
        // Waiting here keeps this test's reconnect attempts from reaching a later test's purifier.
        await("the reconnection") { DirectModeGenerics.isUdpConnected() }
    }

    @Test fun accessPointStaysOnUnlessThePurifierReachesItsRouter() {
        val list = directList()
        var ap = menu(list, R.string.men_configuration, R.string.men_ap_state_disable)
        await("the purifier's Wi-Fi settings") { !busy() }
        ap.view<View>(R.id.btnChangeAPstate).performClick()
        // With no home network joined, the purifier refuses to turn its access point off.
        await("the refusal") { shows(ap, str(R.string.msg_confict_1409)) }
        ap.finish()
        // A wrong password leaves the purifier without its router, which gives the failure panel
        // rather than the refusal.
        purifier.join("home", "wrongpass")
        ap = menu(list, R.string.men_ap_state_disable)
        await("the purifier's Wi-Fi settings") { !busy() }
        ap.view<View>(R.id.btnChangeAPstate).performClick()
        await("the failure panel") { ap.view<TextView>(R.id.devDisApptatusText).text.toString() == str(R.string.Wifi_dis_apstate_faile) }
        assertEquals(str(R.string.label_retry), ap.view<TextView>(R.id.btnDisAPSubmit).text.toString())
        ap.view<View>(R.id.btnDisAPSubmit).performClick()
        // Retry returns the screen to its first step.
        assertTrue(ap.view<View>(R.id.btnChangeAPstate).isVisible)
    }

    @Test fun upgradeFirmware() {
        val list = directList()
        var fw = menu(list, R.string.men_frmware_updte)
        fun text(id: Int) = fw.view<TextView>(id).text.toString()
        await("the versions") { text(R.id.tvNextVersionValue) == "1.0.1" }
        assertEquals("1.0.0", text(R.id.tvCurVersionValue))
        // Without a home network the purifier can't fetch it.
        fw.view<View>(R.id.btnFirmwareUpgrade).performClick()
        await("the refusal") { shows(fw, str(R.string.msg_confict_1409_fota)) }
        fw.finish()
        purifier.join("home", "homepass1")
        fw = menu(list, R.string.men_frmware_updte)
        await("the upgrade offered") { fw.view<View>(R.id.btnFirmwareUpgrade).isEnabled && !busy() }
        fw.view<View>(R.id.btnFirmwareUpgrade).performClick()
        val steps = listOf(R.string.msg_fota_uginit, R.string.msg_fota_download_start, R.string.msg_fota_download_completed,
            R.string.msg_fota_upgrade_success).joinToString("") { "\n\n -->   " + str(it) }
        await("each step") { text(R.id.tvUpgradeStatusValue).endsWith(steps) }
        val done = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(done.window!!.decorView).contains(str(R.string.msg_direct_fota_success)))
        // Confirming the success dialog closes the list and returns the app to the splash, started
        // from the firmware screen.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await("the list closed") { list.isFinishing }
        assertTrue(next(fw) is SplashActivity)
    }

    @Test fun switchToCloudFromTheModeIcon() {
        val list = directList()
        list.view<View>(R.id.img_mode_ofdevice).performClick()
        val sw = next(list)
        assertEquals(str(R.string.label_con_cloud), (sw as AppCompatActivity).supportActionBar!!.title)
        // The purifier keeps its access point while it has no home network.
        sw.view<View>(R.id.btnOpenSettings).performClick()
        // Before joining a home network, the switch is refused.
        await("the refusal") { shows(sw, str(R.string.msg_conflict_1409)) }
        purifier.join("home", "homepass1")
        sw.view<View>(R.id.btnOpenSettings).performClick()
        backFromSettings(sw)
        await("the switch screen to close") { sw.isFinishing }
        // sw was built by next, so its result reaches the list, which then moves to the login
        // screen.
        returnResult(sw, list)
        assertTrue(next(list) is LoginActivity)
        assertTrue(list.isFinishing)
        await("the purifier let go") { !purifier.hasApps() }
    }
}
