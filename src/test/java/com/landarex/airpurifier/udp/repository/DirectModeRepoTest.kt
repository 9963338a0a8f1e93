/*
 * Runs the direct-mode repositories over UDP against a StandInPurifier on the loopback UDP port.
 * setUp builds one UdpConnection that is shared by UdpRx and UdpTx, and one DirectModeDataSource
 * that both the request repo and the notification repo use, so replies and notifications arrive
 * through the same receiver. Most tests run inside `connected`: it starts the purifier, connects,
 * checks for status 1200, then runs the test body under a 20 s timeout. tearDown releases the repo
 * and closes any purifier that a test started. Notification tests start their collector with
 * UNDISPATCHED before the call that triggers the notification, so the collector is subscribed
 * first.
 */
package com.landarex.airpurifier.udp.repository

import com.landarex.airpurifier.models.udpreq.ApConfigReq
import com.landarex.airpurifier.models.udpreq.ChangePasswordReq
import com.landarex.airpurifier.udp.DirectModeResult
import com.landarex.airpurifier.udp.UdpConnection
import com.landarex.airpurifier.udp.UdpRx
import com.landarex.airpurifier.udp.UdpTx
import com.landarex.airpurifier.udp.constant.UdpConstant
import com.landarex.airpurifier.udp.datasource.DirectModeDataSource
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.SetWifiConfigReq
import com.landarex.airpurifier.ui.dashboard.SetLcdReq
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart.UNDISPATCHED
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInPurifier

/** The app's direct-mode repositories, joined as the app joins them, against the stand-in purifier on loopback. */
@RunWith(RobolectricTestRunner::class)
class DirectModeRepoTest {
    /**
     * Null until a purifier is started; timeoutThenReconnectsOnceThePurifierAnswers starts one
     * only partway through, and tearDown closes one only if it exists.
     */
    private var purifier: StandInPurifier? = null
    private lateinit var repo: DirectModeRepoImpl
    private lateinit var notifications: DirectModeNotificationRepoImpl
    private lateinit var rx: UdpRx

    @Before
    fun setUp() {
        // Precondition: the repo sends to this address, so the purifier has to listen on loopback,
        // and the test fails here first otherwise.
        assertEquals("127.0.0.1", UdpConstant.AIRPURIFIER_DIRECT_MODE_IP)
        val connection = UdpConnection()
        rx = UdpRx(connection)
        val dataSource = DirectModeDataSource(UdpTx(connection, rx))
        repo = DirectModeRepoImpl(dataSource)
        notifications = DirectModeNotificationRepoImpl(dataSource)
    }

    @After
    fun tearDown() {
        repo.cleanUp()
        purifier?.close()
    }

    /**
     * With connect = false the body's first request goes out with no connection made. The network
     * "home" / "secret" is what stationConfigThenConnectivityCheck configures against, using a
     * different password.
     */
    private fun connected(connect: Boolean = true, block: suspend CoroutineScope.() -> Unit) = runBlocking {
        purifier = StandInPurifier(UdpConstant.UDP_PORT).apply { addNetwork("home", "secret", true) }.start()
        withTimeout(20_000) {
            if (connect) assertEquals(1200, (repo.connectUdp() as DirectModeResult.Success).responseHeader.status)
            block()
        }
    }

    /**
     * A result that is not Success throws ClassCastException, and a null payload throws
     * NullPointerException, so either fails the test.
     */
    private fun <T> ok(result: DirectModeResult<T>) = (result as DirectModeResult.Success).data!!

    @Test
    fun connectThenGetData() = connected {
        val status = ok(repo.getDeviceData())
        assertEquals(1, status.mode)
        assertEquals("1:166:16:0:0", status.filterLeft)
    }

    @Test
    fun setDataIsFollowedByItsNotification() = connected {
        ok(repo.sendObserveRequest())
        // UNDISPATCHED runs the collector up to its first suspension before setDeviceData, so the
        // notification that follows the set cannot come before the subscription.
        val notified = async(start = UNDISPATCHED) { notifications.observeDataNotification().first() }
        assertEquals(1200, (repo.setDeviceData(SetLcdReq(false)) as DirectModeResult.Success).responseHeader.status)
        assertEquals(false, notified.await().lcd)
    }

    @Test
    fun notificationsGoOnAfterOneThatDoesNotParse() = connected {
        ok(repo.sendObserveRequest())
        val notified = async(start = UNDISPATCHED) { notifications.observeDataNotification().first() }
        // The first humidity value is a string, not a number; the test passes only if the flow
        // survives that notification and delivers the next one, 50.0, as 50f.
        purifier!!.change("humidity", JsonPrimitive("n/a"))
        purifier!!.change("humidity", JsonPrimitive(50.0))
        assertEquals(50f, notified.await().humidity)
    }

    @Test
    fun receiverRestartedWhileWaitingKeepsReceiving() = connected {
        // As UdpTx starts it on a new socket while the earlier loop still waits in receive.
        rx.startRx()
        // The observe request and the later notification must still get through after receiving
        // has been started a second time.
        ok(repo.sendObserveRequest())
        val notified = async(start = UNDISPATCHED) { notifications.observeDataNotification().first() }
        purifier!!.change("dust", JsonPrimitive(30.0))
        assertEquals(30f, notified.await().dust)
    }

    @Test
    fun sameCommandTwiceAnswersBoth() = connected {
        // The purifier answers nothing for 300 ms, while both requests are made.
        val requests = synchronized(purifier!!) {
            // Both requests run on IO and are launched while this thread holds the purifier's lock
            // and sleeps, so both are waiting at once for the same command.
            List(2) { CoroutineScope(Dispatchers.IO).async { repo.getDeviceData() } }.also { Thread.sleep(300) }
        }
        // Each request must receive its own successful reply, not only the first one.
        requests.forEach { ok(it.await()) }
    }

    @Test
    fun labelShowsInDeviceInfo() = connected {
        ok(repo.setDeviceLabel("Bedroom"))
        assertEquals("Bedroom", ok(repo.getDeviceInfo()).label)
    }

    @Test
    fun changePasswordChangesApConfig() = connected {
        ok(repo.changePassword(ApConfigReq().apply { apConfig = ChangePasswordReq().apply { password = "n3wpass!" } }))
        assertEquals("n3wpass!", ok(repo.getWiFiConfiguration()).apConfig?.password)
    }

    @Test
    fun stationConfigThenConnectivityCheck() = connected {
        ok(repo.setHomeWiFiConfigurationRequest(SetWifiConfigReq().apply { ssid = "home"; password = "wrong" }))
        // A station config for "home" with a password other than the "secret" registered in
        // `connected` should make the check report 2101.
        assertEquals(2101, ok(repo.checkConnectivityRequest()).connState)
    }

    @Test
    fun firmwareUpdateNotifiesEachStepThenReportsNewVersion() = connected {
        val info = ok(repo.getFirmwareInfo())
        assertEquals(true, info.updateAvailable)
        // take(4) ends collection after four FOTA notifications, and the collector subscribes
        // before updateFirmware starts them.
        val steps = async(start = UNDISPATCHED) { notifications.observeFotaNotification().take(4).toList() }
        ok(repo.updateFirmware())
        assertEquals(listOf(3000, 3001, 3002, 3003), steps.await().map { it.fotaState })
        // After the update, the current version reported must equal the nextVersion reported
        // before it.
        assertEquals(info.nextVersion, ok(repo.getFirmwareInfo()).curVersion)
    }

    @Test
    fun timeoutThenReconnectsOnceThePurifierAnswers() = runBlocking {
        withTimeout(20_000) {
            val reconnected = async(start = UNDISPATCHED) { repo.observeUdpConnection().first() }
            // Nothing listens yet, so the request times out; the purifier starts only afterwards,
            // and the awaited connection value must then be 1200.
            assertEquals(DirectModeResult.Error("UDP_TIME_OUT_ERROR"), repo.getDeviceData())
            purifier = StandInPurifier(UdpConstant.UDP_PORT).start()
            assertEquals(1200, reconnected.await())
        }
    }

    @Test
    fun noReconnectAfterCleanUp() = connected {
        repo.cleanUp()
        // Waits until the purifier sees no app, so it is closed only after the release has reached
        // it.
        while (purifier!!.hasApps()) delay(50)
        purifier!!.close()
        // A request still made once the link is let go times out; the app then leaves the purifier alone.
        assertEquals(DirectModeResult.Error("UDP_TIME_OUT_ERROR"), repo.getDeviceData())
        purifier = StandInPurifier(UdpConstant.UDP_PORT).start()
        // A new purifier is left alone for 4 s; it must see no app, so no reconnect is attempted
        // after cleanUp.
        delay(4000)
        assertFalse(purifier!!.hasApps())
    }

    @Test
    fun notFoundBeforeConnectThenReconnects() = connected(connect = false) {
        val reconnected = async(start = UNDISPATCHED) { repo.observeUdpConnection().first() }
        // Here the purifier is running but no connection was made, and the error is
        // UDP_NOT_FOUND_ERROR rather than the time-out seen when nothing answers.
        assertEquals(DirectModeResult.Error("UDP_NOT_FOUND_ERROR"), repo.getDeviceData())
        assertEquals(1200, reconnected.await())
    }
}
