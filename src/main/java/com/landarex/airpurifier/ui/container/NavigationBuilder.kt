/*
 * Maps a SideMenu entry to a new fragment for ContainerActivity's container. Most entries get an
 * argument-less fragment, and the web-page entries pass a page address to FaqFragment.newInstance.
 * The timer and voice entries copy extras from the launching intent into the fragment's arguments
 * bundle. Entries without a branch fall through to NoDeviceFragment.
 */
package com.landarex.airpurifier.ui.container

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.landarex.airpurifier.constant.EXTRA_DEVICE_ID
import com.landarex.airpurifier.constant.EXTRA_DEVICE_LIST
import com.landarex.airpurifier.constant.EXTRA_VOICE_TYPE
import com.landarex.airpurifier.constant.URL_FAQ
import com.landarex.airpurifier.ui.container.cloud.accesspointinfo.ConnectDirectFragment
import com.landarex.airpurifier.ui.container.cloud.accesspointinfo.SwitchToCloudFragment
import com.landarex.airpurifier.ui.container.cloud.accesspointinfo.SwitchToDirectFragment
import com.landarex.airpurifier.ui.container.cloud.forusscanner.ForusScannerFragment
import com.landarex.airpurifier.ui.container.cloud.homeassistance.HomeAssistanceFragment
import com.landarex.airpurifier.ui.container.cloud.raisecomplaint.RaiseComplaintFragment
import com.landarex.airpurifier.ui.container.cloud.schedulerhome.SchedulerHomeFragment
import com.landarex.airpurifier.ui.container.core.deviceinfo.DeviceInfoFragmentCloud
import com.landarex.airpurifier.ui.container.core.deviceinfo.DeviceInfoFragmentDirect
import com.landarex.airpurifier.ui.container.core.faq.FaqFragment
import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FirmwareUpgradeFragmentCloud
import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FirmwareUpgradeFragmentDirect
import com.landarex.airpurifier.ui.container.direct.deviceapstate.DeviceApStateFragment
import com.landarex.airpurifier.ui.container.direct.deviceconnectivity.DeviceConnectivityFragment
import com.landarex.airpurifier.ui.container.direct.devicepasswordsetting.DevicePasswordSettingFragment
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.DeviceWifiConfigFragment
import com.landarex.airpurifier.ui.home.core.SideMenu

object NavigationBuilder {
    /**
     * Each call builds a fresh fragment, and the caller must add it. Only the timer and voice
     * branches read intent, and a null intent leaves null values in their bundles.
     */
    fun buildNavigation(sideMenu: SideMenu, intent: Intent? = null): Fragment {
        return when (sideMenu) {
            SideMenu.CONFIGURATIONS -> DeviceWifiConfigFragment()
            SideMenu.CHECK_DEVICE_CONNECTIVITY -> DeviceConnectivityFragment()
            SideMenu.FIRMWARE_UPDATE_DIRECT -> FirmwareUpgradeFragmentDirect()
            SideMenu.FIRMWARE_UPDATE_CLOUD -> FirmwareUpgradeFragmentCloud()
            SideMenu.RAISE_COMPLAINT -> RaiseComplaintFragment()
        // TROUBLESHOOT takes its address from the URL_FAQ constant, while the next two entries
        // pass literal page addresses.
        SideMenu.TROUBLESHOOT -> FaqFragment.newInstance(URL_FAQ)
        SideMenu.TERMS_N_COND -> FaqFragment.newInstance("http://vendor.example/terms.html")
        SideMenu.ABOUT_AIR_PUR -> FaqFragment.newInstance("http://vendor.example/about.html")
            SideMenu.ADD_DEVICE -> ForusScannerFragment()
            SideMenu.DEVICE_INFO_DIRECT -> DeviceInfoFragmentDirect()
            SideMenu.DEVICE_INFO_CLOUD -> DeviceInfoFragmentCloud()
            SideMenu.TIMER_SCHEDULER -> getTimerScheduler(intent)
            SideMenu.DEVICE_PWD_SETTING -> DevicePasswordSettingFragment()
            SideMenu.CONNECT_TO_CLOUD -> SwitchToCloudFragment()
            SideMenu.CONNECT_TO_AIRPURIFIER -> SwitchToDirectFragment()
            SideMenu.SETTING_TO_AIRPURIFIER -> ConnectDirectFragment()
            SideMenu.AP_STATE -> DeviceApStateFragment()
            // Both voice entries share one builder, and the entry itself goes into the arguments
            // so the fragment can tell Google from Alexa.
            SideMenu.VOICE_CNTRL_SETTING_GOOGLE,
            SideMenu.VOICE_CNTRL_SETTING_ALEXA -> getVoiceScreen(sideMenu, intent)

            else -> NoDeviceFragment()
        }
    }

    /**
     * The SideMenu is stored as a Serializable under EXTRA_VOICE_TYPE, and the device list is
     * copied under the same EXTRA_DEVICE_LIST key it had in the intent. If the intent is null or
     * lacks the list, the key holds null.
     */
    private fun getVoiceScreen(sideMenu: SideMenu, intent: Intent?): Fragment {
        val h = HomeAssistanceFragment()
        val b = Bundle()
        b.putSerializable(EXTRA_VOICE_TYPE, sideMenu)
        b.putParcelableArrayList(EXTRA_DEVICE_LIST, intent?.getParcelableArrayListExtra(EXTRA_DEVICE_LIST))
        h.arguments = b
        return h
    }

    /**
     * Copies the device id from the intent as a string. A missing intent or extra stores null
     * under EXTRA_DEVICE_ID, which SchedulerHomeFragment must tolerate.
     */
    private fun getTimerScheduler(intent: Intent?): Fragment {
        val st = SchedulerHomeFragment()
        val b = Bundle()
        b.putString(EXTRA_DEVICE_ID, intent?.getStringExtra(EXTRA_DEVICE_ID))
        st.arguments = b
        return st
    }
}
