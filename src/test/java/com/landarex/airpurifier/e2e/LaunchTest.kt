package com.landarex.airpurifier.e2e

import android.view.View
import com.landarex.airpurifier.R
import com.landarex.airpurifier.ui.home.cloud.DeviceListActivityCloud
import com.landarex.airpurifier.ui.splash.SplashActivity
import com.landarex.airpurifier.ui.usageguide.UsageGuideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app starts from its launcher through ApplicationForus, and the splash routes as
 * LauncherViewModel decides. Each screen reached is printed (and saved as a PNG by [StartApp]).
 */
@RunWith(RobolectricTestRunner::class)
open class LaunchTest {
    @Before fun install() = Screen.freshInstall()
    @After fun close() = AppRun.closeAll()

    @Test fun splashRoutesAsStored() {
        // first launch: the usage guide
        val splash = Screen.launch()
        assertEquals(SplashActivity::class.java, splash.javaClass)
        Screen.shoot(splash)
        val guide = AppRun.next(splash)
        assertEquals(UsageGuideActivity::class.java, guide.javaClass)
        Screen.shoot(guide)

        // a later start without a cloud login: the mode choice
        val choice = Screen.launch()
        AppRun.waitUntil("the mode choice") { choice.findViewById<View>(R.id.splash_widget)!!.visibility == View.VISIBLE }
        Screen.shoot(choice, "SplashActivity-modes")

        // a stored cloud login: the cloud device list, the choice never shown
        Screen.storeLogin(Screen.account())
        val splash3 = Screen.launch()
        val home = AppRun.next(splash3)
        assertEquals(DeviceListActivityCloud::class.java, home.javaClass)
        assertEquals(View.GONE, splash3.findViewById<View>(R.id.splash_widget)!!.visibility)
        Screen.shoot(home)
    }
}
