package com.landarex.airpurifier.e2e

import android.app.Activity
import android.os.Looper
import java.io.File
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInBroker
import standin.StandInCloud

/**
 * Runs the app as a user drives it: the stand-in cloud and broker on loopback (started once per test
 * JVM and left running; a direct-mode test starts and closes its own StandInPurifier on
 * UdpConstant.UDP_PORT), the launcher activity built through ApplicationForus, and each activity it
 * starts built in turn.
 */
object AppRun {
    val broker: StandInBroker by lazy { StandInBroker().also { it.start(StandInBroker.SSL_PORT) } }
    val cloud: StandInCloud by lazy {
        StandInCloud(File("stubs/servers/standin/devices.json"), broker::publish, System.out)
            .also { it.start(StandInCloud.PORT) }
    }

    /** Lets the main looper run until [done] holds, while the app's threads and the stand-ins work. */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Builds the activity that [from] starts next, as Android would, once it has started one. */
    fun next(from: Activity, timeoutMs: Long = 10_000): Activity {
        var intent: android.content.Intent? = null
        waitUntil("an activity started from ${from.javaClass.simpleName}", timeoutMs) {
            intent = shadowOf(from).nextStartedActivity; intent != null
        }
        val cls = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}
