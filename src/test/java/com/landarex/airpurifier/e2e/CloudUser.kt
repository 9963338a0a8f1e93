package com.landarex.airpurifier.e2e

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landarex.airpurifier.R
import com.landarex.airpurifier.api.datasource.ApiDataSource
import com.landarex.airpurifier.api.retrofit.AuthorizationInterceptor
import com.landarex.airpurifier.aws.AwsConnection
import com.landarex.airpurifier.constant.AUTHORIZATION_TOKEN
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.databinding.RowDevicesBinding
import com.landarex.airpurifier.datastore.datastoreFirstLaunch
import com.landarex.airpurifier.datastore.datastoreUser
import com.landarex.airpurifier.di.NetworkModule
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.models.UserProfile
import com.landarex.airpurifier.models.cloud.CloudDevReg
import com.landarex.airpurifier.repository.impl.ApiRepoImpl
import com.landarex.airpurifier.repository.impl.FirstLaunchDsRepoImpl
import com.landarex.airpurifier.repository.impl.UserDsRepoImpl
import com.landarex.airpurifier.ui.dashboard.DashboardActivityCloud
import com.landarex.airpurifier.ui.home.cloud.DeviceListActivityCloud
import com.landarex.airpurifier.ui.home.core.DeviceListBaseAdapter
import com.landarex.airpurifier.usecase.AuthUseCaseBlocking
import com.landarex.airpurifier.usecase.AutoLoginUseCase
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import standin.StandInCloud

/** The stand-in cloud's purifiers (devices.json) that the cloud e2e tests register. */
const val HALL = "CAP41000000E5F6A7"
const val DEN = "CAP41000000A7B8C9"
const val BED = "CAP41000000C9D0E1"
const val STUDY = "CAP41000000E1F2A3"

/**
 * A new user of the stand-in cloud, kept as the app keeps a login (auth, profile, cloud exit mode,
 * guide seen), with the given purifiers (id to label) registered. close() gives them back reset.
 */
class CloudUser(vararg devices: Pair<String, String?>) : AutoCloseable {
    private val app = RuntimeEnvironment.getApplication()
    private val userDs = UserDsRepoImpl(app.datastoreUser)
    val repo = ApiRepoImpl(ApiDataSource(), NetworkModule.provideApiService(NetworkModule.provideHttpClient(
        app, AuthorizationInterceptor(app, AuthUseCaseBlocking(userDs), AutoLoginUseCase()))))
    val owned = devices.map { it.first }.toMutableList()
    val userId: String = runBlocking {
        AppRun.cloud
        val name = "e2e" + UUID.randomUUID().toString().take(8)
        val profile = UserProfile(username = name, password = "pass-$name", email = "$name@mail.example")
        ok(repo.registerUser(profile))
        val auth = ok(repo.login(UserAuth.Login(name, profile.password, "id", "secret")))!!
        AUTHORIZATION_TOKEN = auth.tokens!!.accessToken!!
        userDs.saveUserAuth(auth)
        userDs.saveUserProfile(profile)
        userDs.saveMobExitMode(Mode.CLOUD_MODE)
        FirstLaunchDsRepoImpl(app.datastoreFirstLaunch).updateFirstLaunch()
        devices.forEach { (id, label) ->
            ok(repo.registerDevice(auth.userId!!, CloudDevReg().apply { deviceId = id; this.label = label }))
        }
        auth.userId!!
    }

    /** Changes a purifier through the cloud's control API, as another phone of the user would. */
    fun control(id: String, vararg change: Pair<String, Any>) = runBlocking { ok(repo.setDeviceData(id, userId, mapOf(*change))) }

    override fun close() {
        AppRun.closeAll()
        AwsConnection.getInstance()?.disconnectAWS()
        owned.forEach {
            runCatching { control(it, "state" to false, "childLock" to false, "anion" to false, "lcd" to true,
                "mode" to 1, "timerOn" to "0:0:0:0:0", "timerOff" to "0:0:0:0:0") }
            runBlocking { repo.deleteDevice(it, userId) }
        }
    }

    /** The app from its launcher: the stored cloud login leads to the device list, shown with each device online. */
    fun openList(): ActivityController<DeviceListActivityCloud> {
        val splash = Screen.launch()
        @Suppress("UNCHECKED_CAST")
        val list = AppRun.started(splash) as ActivityController<DeviceListActivityCloud>
        AppRun.waitUntil("the devices online") { owned.all { row(list.get(), it)?.tvLiveState?.text == " Online" } }
        return list
    }

    /** The dashboard of a device, opened from its row in the list, once the cloud's data is shown. */
    fun openDashboard(id: String): DashboardActivityCloud {
        val list = openList().get()
        row(list, id)!!.deviceListRow.performClick()
        val dash = AppRun.next(list) as DashboardActivityCloud
        AppRun.waitUntil("the device's data") { dash.findViewById<TextView>(R.id.tvFilterLeftValue)!!.text.isNotEmpty() }
        return dash
    }
}

/** The data of a successful call; a failure fails the test. */
fun <T> ok(r: Result<T>) = (r as? Result.Success ?: throw AssertionError("not a success: $r")).data

fun rows(list: Activity): RecyclerView = list.findViewById(R.id.rvDeviceList)!!

/** The row of a device in the cloud list, null while it is not shown. */
fun row(list: Activity, id: String): RowDevicesBinding? {
    val pos = (rows(list).adapter as DeviceListBaseAdapter).getAdapterDeviceList().indexOfFirst { it.deviceId == id }
    return (rows(list).findViewHolderForAdapterPosition(pos) as? DeviceListBaseAdapter.DeviceListViewHolder)?.listBinding
}

/** Whether the activity's window shows this text (a snackbar's too). */
fun shows(a: Activity, text: String) = text in Screen.texts(a)

fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

fun click(a: Activity, id: Int) = a.findViewById<View>(id)!!.performClick()

/** A purifier's own message through the broker, as the device sends it. */
fun devicePublishes(id: String, topic: String, json: String) = AppRun.broker.publish("${StandInCloud.TOPIC}$id/$topic", json, false)
