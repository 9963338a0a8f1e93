package com.landarex.airpurifier.e2e

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landarex.airpurifier.datastore.datastoreFirstLaunch
import com.landarex.airpurifier.datastore.datastoreUser
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.landarex.airpurifier.constant.AUTHORIZATION_TOKEN
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.datastore.FIRST_LAUNCH
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.models.UserProfile
import com.landarex.airpurifier.repository.impl.UserDsRepoImpl
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Starts the app as Android does and reads its screens as a user sees them. */
object Screen {
    private val app get() = org.robolectric.RuntimeEnvironment.getApplication()

    /**
     * A clean install in a new process: earlier tests' activities closed, the stores a test JVM shares
     * empty, no token in memory.
     */
    fun freshInstall() { AppRun.closeAll(); AUTHORIZATION_TOKEN = ""; runBlocking {
        app.datastoreFirstLaunch.edit { it.clear() }
        app.datastoreUser.edit { it.clear() }
    } }

    /** The manifest's launcher activity, built as the launcher starts it. */
    fun launch(): Activity {
        AppRun.cloud
        online()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).also { AppRun.built.add(it) }.setup().get()
    }

    /** The phone's network has internet (Robolectric's default network reports no capabilities). */
    fun online() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The visible texts under [v], in layout order. */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(a: Activity) = texts(a.window.decorView)

    /** Types [text] into the field [id] of [a]. */
    fun type(a: Activity, id: Int, text: String) = a.findViewById<TextView>(id)!!.setText(text)

    /** Clicks the view of [a] with [id], as a tap does. */
    fun tap(a: Activity, id: Int) = check(a.findViewById<View>(id)!!.performClick())

    /** Clicks the view of [a] that shows exactly [text] (a menu entry, say). */
    fun tap(a: Activity, text: String) {
        val found = ArrayList<View>()
        a.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.single { (it as TextView).text.toString() == text }.performClick()
        AppRun.waitUntil("after tapping $text") { true }
    }

    /** Waits until [a] shows a snackbar saying [msg]. */
    fun snack(a: Activity, msg: String) = AppRun.waitUntil("snackbar \"$msg\" on ${a.javaClass.simpleName}") {
        val bars = ArrayList<View>()
        a.window.decorView.findViewsWithText(bars, msg, View.FIND_VIEWS_WITH_TEXT)
        bars.any { it.id == com.google.android.material.R.id.snackbar_text }
    }

    /** Draws frames of [a] for [ms] (Robolectric draws none itself), so its animations, the drawer's say, run. */
    fun frames(a: Activity, ms: Long = 500) {
        val v = a.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888))
        repeat((ms / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); v.draw(canvas) }
    }

    /** Prints what [a] shows; with NATIVE graphics also saves it as target/screens/<name>.png. */
    fun shoot(a: Activity, name: String = a.javaClass.simpleName) {
        println("== $name: " + texts(a).joinToString(" | "))
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) return
        val v = a.window.decorView
        val bmp = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    class Account(val name: String, val password: String, val phone: String, val auth: UserAuth)

    private var users = 0

    /** A user name no test has taken in this JVM's stand-in. */
    fun newName() = "u%05d%04d".format(ProcessHandle.current().pid() % 100000, ++users)

    /** A new user signed up and logged in at the stand-in cloud, as on another phone. */
    fun account(password: String = "Secret-12"): Account {
        AppRun.cloud
        val n = newName()
        val phone = "90${n.drop(1)}"
        call("POST", "/airpurifier/user/signup", mapOf("username" to n, "password" to password, "firstName" to "Ann",
            "lastName" to "None", "email" to "$n@mail.example", "phoneNo" to phone))
        val login = call("POST", "/airpurifier/user/login", mapOf("username" to n, "password" to password))
        return Account(n, password, phone, Gson().fromJson(login, UserAuth::class.java))
    }

    /** The usage guide was seen on an earlier start. */
    fun guideSeen() { runBlocking { app.datastoreFirstLaunch.edit { it[FIRST_LAUNCH] = "1" } } }

    /** What a cloud login leaves stored: auth, the profile with its password, and the exit [mode]. */
    fun storeLogin(a: Account, mode: Mode = Mode.CLOUD_MODE) {
        runBlocking {
            val ds = UserDsRepoImpl(app.datastoreUser)
            ds.saveUserAuth(a.auth)
            ds.saveUserProfile(UserProfile(a.auth.userId, a.name, a.password, "Ann", "None", "${a.name}@mail.example", a.phone))
            ds.saveMobExitMode(mode)
        }
        guideSeen()
    }

    private val http = OkHttpClient()

    /** A REST call to the stand-in cloud, [body] sent as JSON; the answer's JSON text, or its code when it has none. */
    fun call(method: String, path: String, body: Any? = null, token: String? = null): String {
        val req = Request.Builder().url("https://127.0.0.1:${standin.StandInCloud.PORT}$path")
            .method(method, body?.let { Gson().toJson(it).toRequestBody("application/json".toMediaType()) })
        if (token != null) req.header("Authorization", "Bearer $token")
        http.newCall(req.build()).execute().use { r -> return r.body!!.string().ifEmpty { "${r.code}" } }
    }
}
