/*
 * Drives the cloud-mode account screens on Robolectric from the launcher, covering the first-run
 * guide, the mode choice, login, registration, forgotten password and username, profile edits,
 * logout and re-login after a token expires. The helpers build on each other in order. modeChoice
 * waits on a splash for its choice widget, loginScreen taps the cloud button and builds what the
 * splash started, loggedIn fills the login form and takes the device list from the splash, and
 * menu picks a side-menu entry on that list. Every screen change goes through AppRun.next, and
 * every wait pumps the main looper through AppRun.waitUntil. Mailed OTPs and usernames are read
 * back from AppRun.cloudOut.
 */
package com.landarex.airpurifier.e2e

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.AUTHORIZATION_TOKEN
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.ui.home.cloud.DeviceListActivityCloud
import com.landarex.airpurifier.ui.login.LoginActivity
import com.landarex.airpurifier.ui.profile.ProfileActivity
import com.landarex.airpurifier.ui.usageguide.UsageGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start and the account screens in cloud mode, each driven from the launcher as a user does. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @Before fun install() = Screen.freshInstall()
    /**
     * AppRun.closeAll destroys this test's built activities newest first and idles the looper, so
     * no screen of this test starts activities or reacts to stored data in the next one.
     */
    @After fun close() = AppRun.closeAll()

    /**
     * Resolves from the application, not an activity, so it works in menu's scroll loop and before
     * any screen exists.
     */
    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * The !! fails the test if the id is not in that activity's layout; INVISIBLE and GONE both
     * count as not shown.
     */
    private fun shown(a: Activity, id: Int) = a.findViewById<View>(id)!!.visibility == View.VISIBLE

    /** A later start without a cloud login: the splash's mode choice. */
    private fun modeChoice(): Activity {
        // Marks the guide as seen, so the launch does not open UsageGuideActivity as it does in
        // the first-launch test.
        Screen.guideSeen()
        val splash = Screen.launch()
        // The splash itself is returned because later helpers read the next screen from its
        // started intents.
        AppRun.waitUntil("the mode choice") { shown(splash, R.id.splash_widget) }
        return splash
    }

    /** The cloud choice on the splash: the login screen. */
    private fun loginScreen(splash: Activity = modeChoice()): Activity {
        // Despite its id, btn_direct is the cloud choice:
        // cloudChoiceOpensLoginOrTheStoredLoginsDeviceList asserts that its text is the cloud-mode
        // label.
        Screen.tap(splash, R.id.btn_direct)
        // AppRun.next waits up to 10 s for a started intent and builds it, and the assertion fails
        // the test if the splash opened anything other than the login screen.
        return AppRun.next(splash).also { assertEquals(LoginActivity::class.java, it.javaClass) }
    }

    /** Logs [a] in from the splash; the splash routes on to the cloud device list. */
    private fun loggedIn(a: Screen.Account): Activity {
        val splash = modeChoice()
        val login = loginScreen(splash)
        Screen.type(login, R.id.edEmail, a.name)
        Screen.type(login, R.id.edPassword, a.password)
        Screen.tap(login, R.id.btn_login)
        // The device list is read from the splash's started intents, not the login screen's, as in
        // loginOpensTheDeviceList.
        return AppRun.next(splash).also { assertEquals(DeviceListActivityCloud::class.java, it.javaClass) }
    }

    /** Opens the side menu with the toolbar's button and picks [entry], scrolling the menu to it. */
    private fun menu(home: Activity, entry: Int): Activity {
        val bar = home.findViewById<Toolbar>(R.id.toolbar)!!
        (0 until bar.childCount).map { bar.getChildAt(it) }.single { it is ImageButton }.performClick()
        Screen.frames(home) // the drawer slides open
        val list = home.findViewById<RecyclerView>(R.id.rvMenuList)!!
        // Scrolls down by half the list's height per step (an 800 px list moves 400 px) until the
        // entry's text is among the row texts. check throws once the list cannot scroll further,
        // so a missing entry fails the test instead of looping.
        while (str(entry) !in Screen.texts(list)) { check(list.canScrollVertically(1)); list.scrollBy(0, list.height / 2) }
        // Taps by text, so the entry must be bound to a row, which the loop above ensures.
        Screen.tap(home, str(entry))
        return AppRun.next(home)
    }

    /** Waits for a dialog with a message (not the progress), then answers OK; gives its message. */
    private fun confirm(): String {
        var msg: CharSequence? = null
        AppRun.waitUntil("a dialog") {
            // Each ?. step turns another dialog type, a hidden dialog or a dialog with no message
            // view into null, so the predicate stays false and polling goes on.
            msg = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text
            !msg.isNullOrEmpty()
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the click, such as the activity finishing, before callers check
        // isFinishing.
        shadowOf(Looper.getMainLooper()).idle()
        // msg cannot be null here, because the wait only returned once it was non-empty.
        return msg.toString()
    }

    @Test fun firstLaunchShowsTheUsageGuideThenTheModeChoice() {
        val splash = Screen.launch()
        // Without guideSeen, a fresh install's splash opens the usage guide first.
        val guide = AppRun.next(splash) as FragmentActivity
        assertEquals(UsageGuideActivity::class.java, guide.javaClass)
        val titles = guide.resources.getStringArray(R.array.usage_guide_title)
        val texts = guide.resources.getStringArray(R.array.usage_guide_description)
        for (i in 0..2) {
            guide.findViewById<ViewPager2>(R.id.view_pager_usage_guide)!!.currentItem = i
            // FragmentStateAdapter tags each page "f" plus its item id, which equals its position
            // by default, so page i is found as "f$i" once it is bound.
            AppRun.waitUntil("slide $i") { guide.supportFragmentManager.findFragmentByTag("f$i")?.view != null }
            val slide = guide.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()
            // Slide 0 shows only its description: for i = 0, takeIf drops titles[0] and
            // listOfNotNull removes the null, giving [texts[0]]; for i = 1 the list is [titles[1],
            // texts[1]].
            assertEquals(listOfNotNull(titles[i].takeIf { i > 0 }, texts[i]), Screen.texts(slide))
            // Done is shown only on the last slide (i = 2), and Skip only on slides 0 and 1.
            assertEquals(i == 2, shown(guide, R.id.btn_guide_done))
            assertEquals(i < 2, shown(guide, R.id.btn_guide_skip))
        }
        Screen.tap(guide, R.id.btn_guide_done)
        assertTrue(guide.isFinishing)
        AppRun.waitUntil("the mode choice") { shown(splash, R.id.splash_widget) }
        // containsAll, so any other texts on the splash do not affect the check.
        assertTrue(Screen.texts(splash).containsAll(listOf(str(R.string.label_direct_mode), str(R.string.label_cloud_mode))))

        // the side menu opens the guide again; Skip leaves it. A later start: the first run's screens are gone, so
        // its splash can't react to the list's re-login and start the list again
        AppRun.closeAll()
        // With a stored login, the launch's next screen is used directly as the home whose side
        // menu holds the guide entry.
        Screen.storeLogin(Screen.account())
        val again = menu(AppRun.next(Screen.launch()), R.string.men_usg_guide)
        assertEquals(UsageGuideActivity::class.java, again.javaClass)
        // Skip finishes the guide just as Done does.
        Screen.tap(again, R.id.btn_guide_skip)
        assertTrue(again.isFinishing)
    }

    @Test fun cloudChoiceOpensLoginOrTheStoredLoginsDeviceList() {
        val splash = modeChoice()
        // Checks the button's text against the cloud-mode label, which confirms that btn_direct is
        // the cloud choice.
        assertEquals(str(R.string.label_cloud_mode), splash.findViewById<Button>(R.id.btn_direct)!!.text)
        // The result is unused; the check is the class assertion inside loginScreen.
        loginScreen(splash)

        // stored login, last left in direct mode: the choice shows, and cloud goes to the device list
        Screen.storeLogin(Screen.account(), Mode.DIRECT_MODE)
        // A second splash in the same test, now launched with the stored login.
        val next = modeChoice()
        Screen.tap(next, R.id.btn_direct)
        val home = AppRun.next(next)
        assertEquals(DeviceListActivityCloud::class.java, home.javaClass)
        // the list call answered, after the app's re-login: its saved login can't land in the next test
        Screen.snack(home, str(R.string.msg_no_device))
    }

    @Test fun loginOpensTheDeviceList() {
        val a = Screen.account()
        val splash = modeChoice()
        val login = loginScreen(splash)
        Screen.type(login, R.id.edEmail, a.name)
        // With only the user name typed, the login button stays disabled.
        assertFalse(login.findViewById<Button>(R.id.btn_login)!!.isEnabled)
        Screen.type(login, R.id.edPassword, "Wrong-pass1")
        Screen.tap(login, R.id.btn_login)
        // A wrong password keeps the user on the login screen with the unauthorised message.
        Screen.snack(login, str(R.string.msg_unauth))
        Screen.type(login, R.id.edPassword, a.password)
        Screen.tap(login, R.id.btn_login)
        assertEquals(DeviceListActivityCloud::class.java, AppRun.next(splash).javaClass)
        // The login screen finishes while the list itself is started from the splash.
        assertTrue(login.isFinishing)
    }

    @Test fun registerChecksTheFormRefusesATakenNameAndLogsIn() {
        val taken = Screen.account()
        val login = loginScreen()
        Screen.tap(login, R.id.tvNewUser)
        val reg = AppRun.next(login)
        val name = Screen.newName()
        Screen.type(reg, R.id.edFName, "Bea")
        Screen.type(reg, R.id.edEmail, "$name@mail.example")
        // The mobile number is built from the fresh name (its first character replaced by "80"),
        // so it changes whenever the name does.
        Screen.type(reg, R.id.edMobile, "80${name.drop(1)}")
        Screen.type(reg, R.id.edPassword, "Secret-34")
        Screen.type(reg, R.id.edCnfPassword, "Secret-34")
        Screen.tap(reg, R.id.btn_register)
        // Every field except the user name is filled, so this submission is refused for the
        // missing user name.
        Screen.snack(reg, str(R.string.msg_req_usr_name))
        Screen.type(reg, R.id.edUserName, taken.name)
        Screen.tap(reg, R.id.btn_register)
        // The name of an account that already exists is refused.
        Screen.snack(reg, str(R.string.msg_username_exists))
        Screen.type(reg, R.id.edUserName, name)
        Screen.tap(reg, R.id.btn_register)
        val home = AppRun.next(reg)
        assertEquals(DeviceListActivityCloud::class.java, home.javaClass)
        assertTrue(reg.isFinishing)
        // the new user's stored profile is the cloud's: an edit is saved there
        val profile = menu(home, R.string.men_profile)
        // Waits until the profile screen has loaded the first name the user registered with.
        AppRun.waitUntil("the stored profile") { profile.findViewById<TextView>(R.id.tv_first_name)!!.text.toString() == "Bea" }
        // tv_first_name is typed into, so it is an editable field despite its prefix.
        Screen.type(profile, R.id.tv_first_name, "Beatrice")
        Screen.tap(profile, R.id.btn_update_user)
        Screen.snack(profile, str(R.string.msg_user_updt_suc))
    }

    @Test fun forgotPasswordResetsWithTheMailedOtp() {
        val a = Screen.account()
        val login = loginScreen()
        Screen.tap(login, R.id.tvForgot)
        val fp = AppRun.next(login)
        Screen.type(fp, R.id.ed_user_name, a.name)
        Screen.tap(fp, R.id.btn_otp_send)
        Screen.snack(fp, str(R.string.msg_otp_sent))
        // Takes the six digits after the first "OTP for <name> …: " line in the cloud's
        // accumulated output.
        val otp = Regex("OTP for ${a.name} .*: (\\d{6})").find(AppRun.cloudOut)!!.groupValues[1]
        // Makes a wrong OTP by adding 1, wrapping within six digits and zero-padding: "041230"
        // becomes "041231", and "999999" becomes (999999 + 1) % 1000000 = 0, giving "000000".
        Screen.type(fp, R.id.edOtp, "%06d".format((otp.toInt() + 1) % 1_000_000))
        Screen.tap(fp, R.id.btn_otp_validate)
        Screen.snack(fp, str(R.string.msg_otp_validation_failed))
        Screen.type(fp, R.id.edOtp, otp)
        Screen.tap(fp, R.id.btn_otp_validate)
        // The new-password form becomes visible only after a valid OTP.
        AppRun.waitUntil("the new password form") { shown(fp, R.id.lVresetPass) }
        Screen.type(fp, R.id.edPassword, "Renewed-56")
        Screen.type(fp, R.id.edCnfPassword, "Renewed-56")
        Screen.tap(fp, R.id.btn_reset)
        // confirm returns the alert's message after pressing OK, which finishes the screen.
        assertEquals(str(R.string.msg_pwd_reset_succ), confirm())
        assertTrue(fp.isFinishing)
        // the new password logs in
        Screen.type(login, R.id.edEmail, a.name)
        Screen.type(login, R.id.edPassword, "Renewed-56")
        Screen.tap(login, R.id.btn_login)
        // Only the login screen finishing is checked; the screen it leads to is not built.
        AppRun.waitUntil("logged in") { login.isFinishing }
    }

    @Test fun forgotUsernameMailsItToTheAddress() {
        val a = Screen.account()
        val login = loginScreen()
        Screen.tap(login, R.id.tv_forgot_user)
        val fu = AppRun.next(login)
        // An address missing its domain is refused.
        Screen.type(fu, R.id.ed_email_id, "${a.name}@")
        Screen.tap(fu, R.id.btn_send_email)
        Screen.snack(fu, str(R.string.msg_enter_valid_email_id))
        // Spaces around the address are accepted, and the cloud output shows the mail sent to the
        // trimmed address.
        Screen.type(fu, R.id.ed_email_id, " ${a.name}@mail.example ")
        Screen.tap(fu, R.id.btn_send_email)
        assertEquals(str(R.string.msg_email_sentto_reg_email), confirm())
        assertTrue(fu.isFinishing)
        assertTrue(AppRun.cloudOut.contains("Username for ${a.name}@mail.example: ${a.name}"))
    }

    @Test fun profileShowsTheStoredProfileAndSavesAnEdit() {
        val a = Screen.account()
        val profile = menu(loggedIn(a), R.string.men_profile)
        assertEquals(ProfileActivity::class.java, profile.javaClass)
        // Waits for the first name the account was created with, which the screen loads from the
        // stored profile.
        AppRun.waitUntil("the stored profile") { profile.findViewById<TextView>(R.id.tv_first_name)!!.text.toString() == "Ann" }
        assertEquals("${a.name}@mail.example", profile.findViewById<TextView>(R.id.tv_email)!!.text.toString())
        assertEquals(a.phone, profile.findViewById<TextView>(R.id.tv_phone)!!.text.toString())
        Screen.type(profile, R.id.tv_first_name, "Beatrice")
        // A five-digit phone number is refused.
        Screen.type(profile, R.id.tv_phone, "12345")
        Screen.tap(profile, R.id.btn_update_user)
        Screen.snack(profile, str(R.string.msg_phone_cant_b_empty_10dig))
        // Replaces the phone number's first digit with 7, keeping its length but changing its
        // value.
        Screen.type(profile, R.id.tv_phone, "7${a.phone.drop(1)}")
        Screen.tap(profile, R.id.btn_update_user)
        Screen.snack(profile, str(R.string.msg_user_updt_suc))
        // Reads the profile back through the cloud's HTTP API with the account's access token;
        // passing the response as the assertion message prints the JSON if the check fails.
        val cloud = Screen.call("GET", "/airpurifier/user/${a.auth.userId}/profile", token = a.auth.tokens!!.accessToken!!)
        assertTrue(cloud, cloud.contains("\"firstName\":\"Beatrice\"") && cloud.contains("\"phoneNo\":\"7${a.phone.drop(1)}\""))
    }

    @Test fun logoutReturnsToLoginAndTheNextStartAsksAgain() {
        val home = loggedIn(Screen.account())
        // Captured before logout, so the wait matches the token this session used, whatever the
        // app holds afterwards.
        val token = AUTHORIZATION_TOKEN
        assertEquals(LoginActivity::class.java, menu(home, R.string.men_logout).javaClass)
        assertTrue(home.isFinishing)
        // The cloud logs each handled logout as "/logout/<token> -> 200".
        AppRun.waitUntil("the cloud ends the session") { AppRun.cloudOut.contains("/logout/$token -> 200") }
        // A new start offers the mode choice again and its cloud button opens login, because the
        // login is no longer stored.
        loginScreen()
    }

    @Test fun laterStartReLogsInWhenTheTokenExpired() {
        val a = Screen.account()
        Screen.storeLogin(a)
        AUTHORIZATION_TOKEN = a.auth.tokens!!.accessToken!! // the app holds the token
        repeat(2) { // two later starts of the same process, each after the cloud let the token expire
            val token = AUTHORIZATION_TOKEN
            // Logging the current token out at the cloud makes it invalid before the launch, which
            // acts as the expiry.
            Screen.call("POST", "/airpurifier/user/logout/$token", emptyMap<String, String>())
            val home = AppRun.next(Screen.launch())
            assertEquals(DeviceListActivityCloud::class.java, home.javaClass)
            Screen.snack(home, str(R.string.msg_no_device)) // the list call answered: no devices yet
            // The app must have obtained a new token; the next round invalidates that one in turn.
            assertNotEquals(token, AUTHORIZATION_TOKEN)
        }
    }
}
