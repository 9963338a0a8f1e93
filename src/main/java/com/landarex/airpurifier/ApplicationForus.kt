/*
 * Sets up process-wide state when the app starts and closes device connections when it leaves the
 * foreground or memory runs low. onCreate prepares the stored unique id, seeds the shared UDP
 * message id, mutes AWS SDK logging when app logging is off, initialises NetworkUtil and attaches
 * a process lifecycle observer. The observer keeps the network callback registered only while in
 * the foreground; on background it also closes the active connection and zeroes the message id.
 */
package com.landarex.airpurifier

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.landarex.airpurifier.aws.AwsConnection
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.constant.mobileMode
import com.landarex.airpurifier.repository.FirstLaunchDsRepository
import com.landarex.airpurifier.udp.constant.UdpGenerics
import com.landarex.airpurifier.udp.repository.DirectModeRepository
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.LOG_ENABLED
import com.landarex.airpurifier.utils.NetworkUtil
import dagger.hilt.android.HiltAndroidApp
import java.util.logging.Level
import java.util.logging.Logger
import javax.inject.Inject

@HiltAndroidApp
class ApplicationForus : Hilt_ApplicationForus() {

    @Inject
    lateinit var directModeRepository: DirectModeRepository

    @Inject
    lateinit var firstLaunchDsRepository: FirstLaunchDsRepository

    private val tag = javaClass.simpleName

    override fun onCreate() {
        super.onCreate()
        firstLaunchDsRepository.initUniqueId()

        // Process start seeds the id at 1000, while onStop later sets it back to 0.
        UdpGenerics.lastMsgId = 1000

        if (!LOG_ENABLED) {
            Logger.getLogger("com.amazonaws").level = Level.OFF
        }

        NetworkUtil.init(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LOG(tag, "onTrimMemory")
    }

    override fun onTerminate() {
        super.onTerminate()
        LOG("tag", "onTerminate")
        cleanUp()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LOG("tag", "onLowMemory")
        cleanUp()
    }

    private fun cleanUp() {
        // Direct mode tears down the local UDP repository; any other mode disconnects AWS, and the
        // safe call skips this when getInstance returns null.
        if (mobileMode == Mode.DIRECT_MODE) directModeRepository.cleanUp()
        else AwsConnection.getInstance()?.disconnectAWS()
    }

    /**
     * Inner so it can reuse the outer tag; ProcessLifecycleOwner calls onStart when the first
     * activity starts and onStop shortly after the last one stops.
     */
    inner class AppLifecycleListener : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            LOG(tag, "Application foregrounded")
            NetworkUtil.registerNetworkCallback()
        }

        override fun onStop(owner: LifecycleOwner) {
            LOG(tag, "Application backgrounded")
            NetworkUtil.unregisterNetworkCallback()
            cleanUp()
            UdpGenerics.lastMsgId = 0
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            NetworkUtil.unregisterBindWifiCallback()
        }
    }

}
