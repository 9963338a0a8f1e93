package com.landarex.airpurifier.e2e

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.landarex.airpurifier.R
import com.landarex.airpurifier.aws.AwsConnection
import com.landarex.airpurifier.databinding.*
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.ui.container.cloud.schedulerhome.ScheduleEditFragment
import com.landarex.airpurifier.ui.container.cloud.schedulerhome.SchedulerHomeFragment
import com.landarex.airpurifier.ui.container.core.faq.FaqFragment
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The cloud side-menu and dashboard-menu screens, each driven from the app's start by a new user. */
@RunWith(RobolectricTestRunner::class)
class SideMenuCloudTest {
    private val app = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    /**
     * Set by signIn; call dereferences it, so calling call before signIn throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var auth: UserAuth
    /**
     * Device ids this test registered, in order; index 0 is labelled "Room 1", index 1 "Room 2".
     */
    private val mine = mutableListOf<String>()
    /**
     * Read relative to the working directory each time the class is instantiated, which JUnit does
     * once per test.
     */
    private val known = gson.fromJson(File("stubs/servers/standin/devices.json").readText(), JsonArray::class.java)
        .map { it as JsonObject }

    /** A REST call to the stand-in cloud as the user. */
    private fun call(method: String, path: String, body: Any? = null) =
        Screen.call(method, "/airpurifier$path", body, auth.tokens!!.accessToken)

    /**
     * Clears the stores and the in-memory token, so each test starts as a first install.
     */
    @Before fun install() = Screen.freshInstall()

    /** A new user whose login is stored as a cloud login leaves it, with free purifiers [wanted] registered. */
    private fun signIn(vararg wanted: (JsonObject) -> Boolean) {
        // A new user per call keeps tests from seeing each other's devices or schedules.
        val a = Screen.account()
        auth = a.auth
        // For each predicate, picks the first matching device not yet taken by this test whose
        // registration answer contains its id; a refused device gives an answer without it, so the
        // next candidate is tried, and NoSuchElementException follows if none is left. The label
        // uses mine's size before this add, so signIn(::upToDate, { !upToDate(it) }) makes the
        // first up-to-date device "Room 1" and the first outdated one "Room 2".
        for (w in wanted) mine += known.filter(w).map { it["deviceId"].asString }.first {
            it !in mine && call("POST", "/user/deviceprofile/register?userId=${auth.userId}",
                mapOf("deviceId" to it, "label" to "Room ${mine.size + 1}")).contains(it)
        }
        // Stores the login in cloud mode and marks the guide seen, so the splash routes straight
        // to the device list.
        Screen.storeLogin(a)
    }

    /**
     * Activities close before the AWS link is dropped and the devices are unregistered. A device
     * already deleted in the test is deleted again, and call returns that answer unchecked.
     */
    @After fun release() {
        AppRun.closeAll()
        AwsConnection.getInstance()?.disconnectAWS()
        mine.forEach { call("DELETE", "/user/deviceprofile/$it?userId=${auth.userId}") }
    }

    private fun any(d: JsonObject) = true
    /**
     * Compares the JSON elements themselves, so equal strings give true.
     */
    private fun upToDate(d: JsonObject) = d["fwVer"] == d["latestFw"]

    /** Lets the main looper and its clock run (animations, delayed posts) until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) = AppRun.waitUntil(what, 15_000) {
        // Each check advances the main looper's clock by 100 ms, so delayed posts and animations
        // progress between checks.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done()
    }

    /**
     * Resolves the string once, then checks for that exact text on each pass.
     */
    private fun waitShown(a: Activity, res: Int) = getString(res).let { t -> waitFor(t) { shows(a, t) } }
    private fun getString(res: Int) = app.getString(res)

    /** The cloud device list, reached from the launcher through the stored login. */
    private fun home(): Activity = AppRun.next(Screen.launch(), 5000)

    /** Taps these side-menu entries in turn (a group's header opens its sub-entries). */
    private fun menu(home: Activity, vararg labels: Int) {
        val rv = home.findViewById<RecyclerView>(R.id.rvMenuList)!!
        // FIND_VIEWS_WITH_TEXT matches substrings regardless of case, so only the row whose text
        // equals the label is clicked. Until the RecyclerView has bound that row, it scrolls 40 px
        // per pass and checks again. Clicking a group header opens its sub-entries, which the next
        // label then finds.
        for (label in labels) waitFor(getString(label)) {
            val row = ArrayList<View>().also { rv.findViewsWithText(it, getString(label), View.FIND_VIEWS_WITH_TEXT) }
                .firstOrNull { (it as TextView).text == getString(label) }
            row?.performClick() ?: rv.scrollBy(0, 40)
            row != null
        }
    }

    /**
     * Reads whatever fragment the container holds at the moment, so after a transaction it
     * reflects the new top only once that transaction has run.
     */
    private fun <T : Fragment> top(a: Activity): T =
        @Suppress("UNCHECKED_CAST") ((a as FragmentActivity).supportFragmentManager.findFragmentById(R.id.frame_container_layout) as T)

    /**
     * requireView throws if the top fragment has no view yet.
     */
    private fun view(a: Activity): View = top<Fragment>(a).requireView()

    /**
     * The schedule endpoint for the first registered device; creating and updating go through it.
     */
    private val sched get() = "/deviceservices/schedule/?deviceId=${mine[0]}&userId=${auth.userId}"
    /**
     * Turns ".../schedule/?deviceId=..." into ".../schedule/list?deviceId=..." to read the cloud's
     * list.
     */
    private fun schedules() = gson.fromJson(call("GET", sched.replace("/?", "/list?")), JsonObject::class.java)["schedule"].asJsonArray.map { it as JsonObject }

    /**
     * The first device's schedules, opened from its dashboard's overflow menu; [labels] are made in the cloud first,
     * [beforeOpening] runs while the dashboard shows.
     */
    private fun scheduler(vararg labels: String, beforeOpening: () -> Unit = {}): Activity {
        // Each schedule runs 08:00 to 09:30 on Monday and Wednesday and is switched on; the rows
        // are expected to show "08:00 AM", "09:30 AM" and " MON WED".
        for (l in labels) call("POST", sched, mapOf("label" to l, "startTime" to "2024-05-06T08:00:00",
            "endTime" to "2024-05-06T09:30:00", "days" to listOf("MON", "WED"), "status" to true))
        val list = home()
        val rv = list.findViewById<RecyclerView>(R.id.rvDeviceList)!!
        // Waits for more than one child view, then treats the first child as the device row.
        waitFor("the device row") { rv.childCount > 1 }
        RowDevicesBinding.bind(rv.getChildAt(0)).deviceListRow.performClick()
        val dash = AppRun.next(list)
        beforeOpening()
        dash.findViewById<View>(R.id.imgMore)!!.performClick()
        // The overflow menu opens as a popup window, so its content is found through the
        // application's latest popup.
        LayoutOverflowItemBinding.bind(shadowOf(app).latestPopupWindow.contentView).btnScheduler.performClick()
        val s = AppRun.next(dash)
        // Rows must match the count and have their labels bound. With no labels this holds at
        // once, even before the list fragment is on top, so callers wait for their own message.
        waitFor("the list loaded") { schedRows(s).size == labels.size && schedRows(s).none { it.tvLabelSchedule.text.isEmpty() } }
        return s
    }

    /**
     * Only rows currently attached as children are returned; the list is empty while another
     * fragment is on top.
     */
    private fun schedRows(s: Activity) = (top<Fragment>(s) as? SchedulerHomeFragment)?.let { f ->
        FragmentSchedulerHomeBinding.bind(f.requireView()).rvSchedulerList.let { rv -> (0 until rv.childCount).map { RowSchedulerBinding.bind(rv.getChildAt(it)) } }
    } ?: emptyList()

    /**
     * Label, start time, end time and days, in the order the assertions compare them.
     */
    private fun rowTexts(r: RowSchedulerBinding) = listOf(r.tvLabelSchedule, r.tvTimeStartA, r.tvTimeScheduleB, r.tvDaysRepeating).map { it.text.toString() }

    private fun editor(s: Activity): FragmentScheduleEditBinding {
        waitFor("the schedule editor") { top<Fragment>(s) is ScheduleEditFragment }
        return FragmentScheduleEditBinding.bind(view(s))
    }

    @Test fun schedulesFromTheCloudAreSwitchedFromTheirRow() {
        signIn(::any)
        val s = scheduler("Morning")
        // The days text starts with a space, as the row shows it.
        assertEquals(listOf("Morning", "08:00 AM", "09:30 AM", " MON WED"), rowTexts(schedRows(s)[0]))
        assertTrue(schedRows(s)[0].switchOnOff.isChecked)
        schedRows(s)[0].switchOnOff.performClick()
        waitShown(s, R.string.msg_scheduler_updated)
        // Checks that the switch reached the cloud, not only the row.
        assertFalse(schedules()[0]["status"].asBoolean)
    }

    @Test fun addScheduleRefusesBadInputThenListShowsIt() {
        signIn(::any)
        val s = scheduler()
        waitShown(s, R.string.msg_no_schedule)
        FragmentSchedulerHomeBinding.bind(view(s)).fabAddSched.performClick()
        val ed = editor(s)
        // An end of 21:00 before a start of 21:30 must be refused first.
        ed.startTimePicke.hour = 21; ed.startTimePicke.minute = 30; ed.endTimePicke.hour = 21; ed.endTimePicke.minute = 0
        ed.btnSaveSetting.performClick()
        waitShown(s, R.string.msg_schedule_invalid_time)
        // 23:00 after 21:30 passes the time check, so the empty name is reported next.
        ed.endTimePicke.hour = 23
        ed.btnSaveSetting.performClick()
        waitShown(s, R.string.msg_ent_scheduler_name)
        ed.edSchedulerLabel.setText("Night")
        // Unticks every preselected day, so the day check fails next.
        listOf(ed.cbSun, ed.cbMon, ed.cbTue, ed.cbWed, ed.cbThu, ed.cbFri, ed.cbSat).filter { it.isChecked }.forEach { it.performClick() }
        ed.btnSaveSetting.performClick()
        waitShown(s, R.string.msg_ent_week_days)
        // With Friday alone ticked, every check passes and the schedule is added.
        ed.cbFri.performClick()
        ed.btnSaveSetting.performClick()
        waitShown(s, R.string.msg_scheduler_sdded_succ)
        waitFor("the list showing it") { schedRows(s).singleOrNull()?.let(::rowTexts) == listOf("Night", "09:30 PM", "11:00 PM", " FRI") }
        waitFor("back on the list") { top<Fragment>(s) is SchedulerHomeFragment }
        // Saving returns to the list but must not finish the scheduler screen.
        assertFalse(s.isFinishing)
    }

    @Test fun scheduleListThatFailsToLoadIsReported() {
        signIn(::any)
        // another phone of the user removes the device while its dashboard shows here
        val s = scheduler { call("DELETE", "/user/deviceprofile/${mine[0]}?userId=${auth.userId}") }
        waitShown(s, R.string.msg_no_schedule)
    }

    @Test fun editScheduleKeepsItsValuesAndSavesTheChange() {
        signIn(::any)
        val s = scheduler("Morning")
        shadowOf(s).clickMenuItem(101) // Edit
        waitFor("the edit buttons") { schedRows(s)[0].imgEdit.isShown }
        schedRows(s)[0].imgEdit.performClick()
        val ed = editor(s)
        // The editor must open with the values made in the cloud: 08:00, 09:30 and Monday plus
        // Wednesday.
        assertEquals(listOf("Morning", 8, 0, 9, 30, listOf(ed.cbMon, ed.cbWed)),
            listOf(ed.edSchedulerLabel.text.toString(), ed.startTimePicke.hour, ed.startTimePicke.minute, ed.endTimePicke.hour,
                ed.endTimePicke.minute, listOf(ed.cbSun, ed.cbMon, ed.cbTue, ed.cbWed, ed.cbThu, ed.cbFri, ed.cbSat).filter { it.isChecked }))
        ed.edSchedulerLabel.setText("Early")
        ed.startTimePicke.hour = 7
        ed.btnSaveSetting.performClick()
        waitShown(s, R.string.msg_scheduler_updated)
        // the user goes back at once: the editor's own delayed close must not take the list away too
        (s as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        waitFor("the list showing it") { schedRows(s).singleOrNull()?.let(::rowTexts) == listOf("Early", "07:00 AM", "09:30 AM", " MON WED") }
        // Wall time passes while waitFor keeps advancing the looper, so a delayed close posted by
        // the editor gets its chance to run.
        val end = System.currentTimeMillis() + 1500
        waitFor("the editor's delay") { System.currentTimeMillis() > end }
        assertFalse(s.isFinishing)
        assertTrue(top<Fragment>(s) is SchedulerHomeFragment)
        assertEquals("Early", schedules()[0]["label"].asString)
    }

    @Test fun deleteScheduleAfterConfirming() {
        signIn(::any)
        val s = scheduler("Morning")
        shadowOf(s).clickMenuItem(101)
        waitFor("the delete buttons") { schedRows(s)[0].imgDelete.isShown }
        schedRows(s)[0].imgDelete.performClick()
        val confirm = ShadowDialog.getLatestDialog()
        // The message and the schedule's label appear as a single text separated by a newline.
        assertTrue(getString(R.string.msg_r_u_sure_2delete) + "\nMorning" in Screen.texts(confirm.window!!.decorView))
        confirm.findViewById<View>(R.id.btnPositive)!!.performClick()
        waitShown(s, R.string.msg_scheduler_deleted)
        waitFor("the row gone") { schedRows(s).isEmpty() }
        assertEquals(emptyList<JsonObject>(), schedules())
    }

    @Test fun raiseComplaintNeedsTenCharactersThenIsAccepted() {
        signIn(::any)
        val home = home()
        menu(home, R.string.men_cust_spprt, R.string.men_raise_cmpl)
        val c = AppRun.next(home)
        val b = FragmentRaiseComplaintBinding.bind(view(c))
        waitFor("the device choice") { b.spDeviceListCmp.adapter?.count == 2 }
        // One entry per registered device, then the fixed entry for other issues.
        assertEquals(listOf("Room 1", getString(R.string.label_other)), (0 until 2).map { b.spDeviceListCmp.adapter.getItem(it) })
        b.spDeviceListCmp.setSelection(0)
        // A blank subject is refused before the description length is checked.
        b.edTxtComplType.setText("  ")
        // "Too loud" has 8 characters, below the 10 the next refusal asks for.
        b.edTxtAreaComp.setText("Too loud")
        b.btnSubmitComplaint.performClick()
        waitShown(c, R.string.msg_enter_subj)
        b.edTxtComplType.setText("Noise")
        b.btnSubmitComplaint.performClick()
        waitShown(c, R.string.msg_cmp_10_chars)
        // 23 characters, so the complaint is accepted and the screen closes.
        b.edTxtAreaComp.setText("It hums loudly at night")
        b.btnSubmitComplaint.performClick()
        waitShown(c, R.string.msg_compl_submtd)
        waitFor("the screen closing") { c.isFinishing }
    }

    @Test fun firmwareUpgradeRunsToTheDoneDialogAndIsOffWhenUpToDate() {
        signIn(::upToDate, { !upToDate(it) })
        val home = home()
        menu(home, R.string.men_frmware_updte)
        val fw = AppRun.next(home)
        val b = FragmentFirmwareUpgradeBinding.bind(view(fw))
        // Registration order matches signIn's predicates, so the up-to-date device comes first.
        val (current, update) = mine.map { id -> known.first { it["deviceId"].asString == id } }
        // The spinner's labels follow the registration labels, so "Room 1" is the up-to-date
        // device and "Room 2" the outdated one.
        fun showsFirmwareOf(label: Any?) = (if (label == "Room 1") current else update).let {
            b.tvCurVersionValue.text == it["fwVer"].asString && b.tvNextVersionValue.text == it["latestFw"].asString
        }
        // The first selection's reply is awaited first: two requests in flight may answer in either order.
        fun pick(label: String) {
            waitFor("the devices") { b.spDeviceListCmp.adapter?.count == 2 }
            waitFor("the first device's firmware") { showsFirmwareOf(b.spDeviceListCmp.selectedItem) }
            b.spDeviceListCmp.setSelection((0 until 2).first { b.spDeviceListCmp.adapter.getItem(it) == label })
            waitFor("$label's firmware") { showsFirmwareOf(label) }
        }
        pick("Room 1")
        // An up-to-date device disables the button and shows the up-to-date text.
        assertEquals(getString(R.string.label_frmwre_uptodate_vers) to false, b.btnFirmwareUpgrade.text to b.btnFirmwareUpgrade.isEnabled)
        pick("Room 2")
        assertEquals(getString(R.string.label_frmwre_newver_avlbl) to true, b.btnFirmwareUpgrade.text to b.btnFirmwareUpgrade.isEnabled)
        b.btnFirmwareUpgrade.performClick()
        (fw as AppCompatActivity).onBackPressedDispatcher.onBackPressed() // back is held while the upgrade runs
        waitShown(fw, R.string.msg_wait_4fota_compl)
        assertFalse(fw.isFinishing)
        // The status text ends with the wait message followed by the remaining count, here 10.
        waitFor("the countdown") { b.tvUpgradeStatusValue.text.endsWith(getString(R.string.msg_fota_wait) + " 10") }
        waitFor("the done dialog") { ShadowDialog.getLatestDialog()?.let { it.isShowing && getString(R.string.msg_fota_process_done) in Screen.texts(it.window!!.decorView) } == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the screen closing") { fw.isFinishing }
    }

    @Test fun voiceAssistantShowsTheLinkedDeviceAndSetsAnother() {
        signIn(::any, ::any)
        // Links only the first device to Alexa, so "Room 1" starts checked and "Room 2" unchecked.
        call("POST", "/user/deviceprofile/voiceassistant/register?userId=${auth.userId}", mapOf("type" to "alexa", "deviceId" to mine[0]))
        val home = home()
        // Waits for both device rows plus one more child before opening the menu.
        waitFor("the device list") { home.findViewById<RecyclerView>(R.id.rvDeviceList)!!.childCount == 3 }
        menu(home, R.string.men_voice_cntrl, R.string.men_alexa)
        val v = AppRun.next(home)
        val b = FragmentHomeAssistanceBinding.bind(view(v))
        fun row(label: String) = (0 until b.rvConfigList.childCount).map { RowVoiceConfigBinding.bind(b.rvConfigList.getChildAt(it)) }
            .firstOrNull { it.textView.text == label }
        waitFor("the devices") { row("Room 1")?.cbVoiceEnabled?.isChecked == true && row("Room 2")?.cbVoiceEnabled?.isChecked == false }
        assertEquals(getString(R.string.msg_ur_alexa_linked), b.tvTitleLinking.text.toString())
        row("Room 1")!!.cbVoiceEnabled.performClick()
        // With Room 1 unticked no device is selected, so setting the command must be refused.
        b.imgBtnSetVoiceCmd.performClick()
        waitShown(v, R.string.msg_pls_slct_device)
        row("Room 2")!!.cbVoiceEnabled.performClick()
        b.imgBtnSetVoiceCmd.performClick()
        waitShown(v, R.string.msg_cntrl_updated)
        // Checks the cloud link now points at the second device.
        assertTrue(call("GET", "/user/deviceprofile/voiceassistant/alexa/list?userId=${auth.userId}").contains("\"deviceId\":\"${mine[1]}\""))
    }

    @Test fun emailAndCallUsOpenMailAndDialer() {
        // No predicates, so no device is registered and release deletes nothing.
        signIn()
        val home = home()
        menu(home, R.string.men_cust_spprt, R.string.men_email)
        val mail = shadowOf(home).nextStartedActivity
        // The mail app is offered through a chooser that wraps the actual SENDTO intent.
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        val sendTo = mail.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto:care@support.example?subject=Complaints", sendTo.action to sendTo.dataString)
        menu(home, R.string.men_call)
        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+910000000000", dial.action to dial.dataString)
    }

    @Test fun troubleshootShowsTheFaqAssetInTheWebView() {
        signIn()
        val home = home()
        menu(home, R.string.men_cust_spprt, R.string.men_faq)
        val faq = AppRun.next(home)
        val b = FragmentFaqBinding.bind(view(faq))
        // The shadow WebView runs no client callbacks on load, so the progress bar would otherwise
        // never hide.
        shadowOf(b.webViewFaq).performSuccessfulPageLoadClientCallbacks() // pages load as a real WebView's do
        waitFor("the page loaded") { b.progressBarWebview.visibility == View.GONE }
        assertEquals("file:///android_asset/faq.html", shadowOf(b.webViewFaq).lastLoadedUrl)
        assertTrue(faq.assets.open("faq.html").reader().readText().contains("<html", ignoreCase = true))
        assertEquals(getString(R.string.title_faq), (faq as AppCompatActivity).supportActionBar!!.title)

        // a link opens its own page
        val terms = "http://company.example/terms.html"
        // A hand-built request goes straight to the screen's client; the next assertion shows the
        // client loads the link in the same WebView.
        b.webViewFaq.webViewClient.shouldOverrideUrlLoading(b.webViewFaq, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(terms)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertEquals(terms, shadowOf(b.webViewFaq).lastLoadedUrl)

        // turned, the screen keeps one page; closed within half a second, nothing of it runs on
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects crashes from any thread, including work left running after the screen is
        // destroyed; the old handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val turned = AppRun.built.last().recreate()
            // Recreation must leave exactly one FAQ fragment and not add a second over the
            // restored one.
            assertEquals(1, (turned.get() as FragmentActivity).supportFragmentManager.fragments.count { it is FaqFragment })
            turned.pause().stop().destroy()
            // Real time lets background work started by the destroyed screen run past its delay.
            Thread.sleep(1000)
            waitFor("the closed page's delay") { true }
            Thread.sleep(300) // a coroutine's failure is reported from its own thread
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test fun aboutDevicesListsEachRegisteredDevice() {
        signIn(::upToDate, ::upToDate)
        val home = home()
        menu(home, R.string.men_about_devices)
        val info = AppRun.next(home)
        val rv = FragmentDeviceInfoBinding.bind(view(info)).devInfoRCV
        waitFor("both devices") { rv.childCount == 2 }
        val rows = (0 until 2).map { ItemParentChildListingBinding.bind(rv.getChildAt(it)) }
            .map { r -> listOf(r.tvParentName, r.tvDeviceIidValue, r.tvModelValue, r.tvFwVerValue, r.tvMacAddrValue, r.tvApSsidValue).map { it.text.toString() } }
        val want = mine.mapIndexed { i, id -> known.first { it["deviceId"].asString == id }.let { d ->
            listOf("Room ${i + 1}", id, d["model"].asString, d["fwVer"].asString, d["macAddr"].asString.uppercase(), d["apSsid"].asString) } }
        // Compared as sets, since the order in which the two rows appear is not asserted.
        assertEquals(want.toSet(), rows.toSet())
    }
}
