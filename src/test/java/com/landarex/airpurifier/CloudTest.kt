/*
 * Exercises the app's repository, HTTP client chain and AWS IoT connection end to end under
 * Robolectric. Each test that needs an account calls login(), which signs up a fresh user and
 * stores its token and profile the way the app does. REST calls go through an ApiRepoImpl built
 * from NetworkModule's providers. The AWS tests drive AwsConnection against AppRun.broker and
 * check sessions through the broker's client list.
 */
package com.landarex.airpurifier

import android.os.Looper
import com.google.gson.Gson
import com.landarex.airpurifier.api.datasource.ApiDataSource
import com.landarex.airpurifier.api.retrofit.AuthorizationInterceptor
import com.landarex.airpurifier.aws.AwsConnection
import com.landarex.airpurifier.aws.AwsResponse
import com.landarex.airpurifier.aws.LIVE_DATA
import com.landarex.airpurifier.constant.AUTHORIZATION_TOKEN
import com.landarex.airpurifier.datastore.datastoreUser
import com.landarex.airpurifier.di.NetworkModule
import com.landarex.airpurifier.models.FeedBack
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.models.UserProfile
import com.landarex.airpurifier.models.cloud.CloudDevReg
import com.landarex.airpurifier.repository.impl.ApiRepoImpl
import com.landarex.airpurifier.repository.impl.UserDsRepoImpl
import com.landarex.airpurifier.ui.container.cloud.schedulerhome.SchedulerModel
import com.landarex.airpurifier.ui.dashboard.SetLcdReq
import com.landarex.airpurifier.ui.home.direct.DeviceStatusGet
import com.landarex.airpurifier.usecase.AuthUseCaseBlocking
import com.landarex.airpurifier.usecase.AutoLoginUseCase
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import com.landarex.airpurifier.e2e.AppRun
import com.landarex.airpurifier.e2e.ok

/**
 * The app's own REST and AWS IoT wiring against the stand-in cloud and broker on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class CloudTest {
    companion object {
        /**
         * Counts sign-ups across the class's tests, so each login() gets a new username and the
         * latest one is user$users.
         */
        private var users = 0

        @BeforeClass @JvmStatic fun start() {
            // Touched before the first test of the class runs; its value is unused.
            AppRun.cloud
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The same store is handed to AuthUseCaseBlocking in the interceptor below, so what login()
     * saves goes to the store that use case was given.
     */
    private val userDs = UserDsRepoImpl(context.datastoreUser)
    // Joined as NetworkModule's providers are: ApplicationInterceptor and AuthorizationInterceptor in its client
    private val repo = ApiRepoImpl(ApiDataSource(), NetworkModule.provideApiService(NetworkModule.provideHttpClient(
        context, AuthorizationInterceptor(context, AuthUseCaseBlocking(userDs), AutoLoginUseCase()))))

    /** Signs a new user up and logs in as LoginViewModel does, keeping auth, token and profile. */
    private fun login(): UserAuth = runBlocking {
        val profile = UserProfile(username = "user${++users}", password = "pass-$users", email = "u$users@mail.example")
        ok(repo.registerUser(profile))
        val auth = ok(repo.login(UserAuth.Login(profile.username, profile.password, "id", "secret")))
        // The global token is replaced first; reLoginAfter401AnswersTheOriginalCall later compares
        // against it to tell that a new login happened.
        AUTHORIZATION_TOKEN = auth.tokens!!.accessToken!!
        userDs.saveUserAuth(auth)
        userDs.saveUserProfile(profile)
        auth
    }

    @Test fun oneCallOfEachArea() = runBlocking {
        val id = login().userId!!
        assertEquals("user$users", ok(repo.getProfile(id)).username)
        ok(repo.registerDevice(id, CloudDevReg().apply { deviceId = "CAP41000000A1B2C3"; label = "Hall" }))
        assertEquals("Hall", ok(repo.getDeviceInfo(id)).devicesInfo!!.single().label)
        val added = ok(repo.addNewSchedule("CAP41000000A1B2C3", id,
            SchedulerModel().apply { startTime = "08:00"; endTime = "09:30" }))
        assertEquals(added.scheduleId, ok(repo.getDeviceScheduleList("CAP41000000A1B2C3", id)).schedule!!.single().scheduleId)
        // The cast fails the test with a ClassCastException if submitFeedback does not return a
        // Success.
        assertEquals(201, (repo.submitFeedback(id, FeedBack("CAP41000000A1B2C3", "noise", "hums")) as Result.Success).resultCode)
        assertEquals("1.1.0", ok(repo.getFirmwareInfo("CAP41000000A1B2C3", id)).nextVersion)
    }

    @Test fun reLoginAfter401AnswersTheOriginalCall() = runBlocking {
        val id = login().userId!!
        val token = AUTHORIZATION_TOKEN
        ok(repo.logout(token)) // the cloud ends the token; the app still holds it
        // The call made with the ended token must still return the list, empty for a user with no
        // devices, and leave a different token behind.
        assertEquals(emptyList<Any>(), ok(repo.getDeviceList(id)).cloudDeviceList)
        assertNotEquals(token, AUTHORIZATION_TOKEN)
    }

    @Test fun every401CallGetsItsRetries() = runBlocking {
        val source = ApiDataSource()
        var sent = 0
        // Both calls share one data source and one counter, and the handler answers 401 every
        // time.
        repeat(2) { source.sendRequest("GET_USER") { sent++; Response.error<Unit>(401, "".toResponseBody()) } }
        // A total of 6, rather than fewer, shows that the first call's tries did not use up the
        // second's.
        assertEquals(6, sent) // three tries each
    }

    @Test fun controlChangeArrivesOnDataTopic() = runBlocking {
        val id = login().userId!!
        val device = "CAP41000000C3D4E5"
        ok(repo.registerDevice(id, CloudDevReg().apply { deviceId = device }))
        // Filled on the callback's thread and read with a 20-second timeout; on timeout poll
        // returns null, and null?.lcd fails the equality check instead of blocking.
        val live = LinkedBlockingQueue<DeviceStatusGet>()
        val aws = AwsConnection.create(context)!! // copies the client keystore from the app's assets
        aws.addReplyCallback(object : AwsResponse {
            override fun onLiveMessageArrival(deviceId: String, awsLiveData: String, category: String) {
                if (deviceId == device && category == LIVE_DATA) live.add(Gson().fromJson(awsLiveData, DeviceStatusGet::class.java))
            }
        })
        aws.addDeviceToAwsList(device)
        aws.establishAwsConnection()
        try {
            assertEquals(true, live.poll(20, TimeUnit.SECONDS)?.lcd) // the state kept for new subscribers
            // The REST change's own answer already carries the new value before the live message
            // is awaited.
            assertEquals(false, ok(repo.setDeviceDataLcd(device, id, SetLcdReq(false))).lcd)
            assertEquals(false, live.poll(20, TimeUnit.SECONDS)?.lcd)
        } finally {
            // Disconnects even when an assertion fails, so the client does not stay on the broker
            // for later tests.
            aws.disconnectAWS()
        }
    }

    @Test fun reconnectAfterALostConnectionEndsTheOldSession() {
        val aws = AwsConnection.create(context)!!
        // A snapshot of the clients already on the broker; the difference after connecting is the
        // session this test opened.
        val before = AppRun.broker.clients()
        aws.establishAwsConnection()
        try {
            AppRun.waitUntil("the first connection", 20_000) { aws.isConnected() }
            // single() fails if more than one new client appeared.
            val first = (AppRun.broker.clients() - before.toSet()).single()
            AppRun.broker.drop(first) // the old manager now retries on its own, 4 s later
            AppRun.waitUntil("the connection loss") { !aws.isConnected() }
            aws.establishAwsConnection()
            AppRun.waitUntil("the second connection", 20_000) { aws.isConnected() }
            // Advances Robolectric's main-looper clock by 5 s, past the 4 s retry, so any retry
            // posted there gets run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // past the old manager's retry
            // Gives real time for work started off the main looper to reach the broker before the
            // check.
            Thread.sleep(2_000)
            assertFalse("the old session still runs", first in AppRun.broker.clients())
        } finally {
            aws.disconnectAWS()
        }
    }
}
