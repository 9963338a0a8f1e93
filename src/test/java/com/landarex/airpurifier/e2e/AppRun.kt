package com.landarex.airpurifier.e2e

import android.app.Activity
import android.os.Looper
import java.io.File
import java.io.OutputStream
import java.io.PrintStream
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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
    /** What the stand-in cloud printed (its mails: OTPs, usernames), also shown on the console. */
    val cloudOut = StringBuffer()
    val cloud: StandInCloud by lazy {
        val tee = object : OutputStream() {
            override fun write(b: Int) { System.out.write(b); cloudOut.append(b.toChar()) }
        }
        StandInCloud(File("stubs/servers/standin/devices.json"), broker::publish, PrintStream(tee, true))
            .also { it.start(StandInCloud.PORT) }
    }

    /** The activities [next] built (and others added), to be closed when a test ends. */
    val built = ArrayList<ActivityController<out Activity>>()

    /**
     * Destroys the activities [built] in this test, as the end of the app's process would: their view
     * models stop, so nothing of theirs reacts to the next test's shared stores or starts activities in it.
     */
    fun closeAll() {
        built.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        built.clear()
        shadowOf(Looper.getMainLooper()).idle()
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
    fun next(from: Activity, timeoutMs: Long = 10_000): Activity = started(from, timeoutMs).get()

    /** As [next], keeping the controller to drive the activity's life later. */
    fun started(from: Activity, timeoutMs: Long = 10_000): ActivityController<out Activity> {
        var intent: android.content.Intent? = null
        waitUntil("an activity started from ${from.javaClass.simpleName}", timeoutMs) {
            intent = shadowOf(from).nextStartedActivity; intent != null
        }
        val cls = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).also { built.add(it) }.setup().also {
            // As Android does once the next screen shows, a finished [from] is destroyed: a splash left
            // resumed would start the list again when a re-login changes the stored login.
            if (from.isFinishing) built.firstOrNull { c -> c.get() === from }?.let { c -> built.remove(c); c.pause().stop().destroy() }
        }
    }
}
