/*
 * Hosts one side-menu screen under a toolbar. The launching intent carries a SideMenu value under
 * EXTRA_ACTION, NavigationBuilder turns it into a fragment in frame_container_layout, and a
 * back-stack listener retitles the toolbar from the type of the top fragment. The same SideMenu
 * value lets the listener pick a voice-assistant title. System back and the toolbar's up arrow
 * both go through one dispatcher callback that pops the back stack or closes the activity.
 */
package com.landarex.airpurifier.ui.container

import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.EXTRA_ACTION
import com.landarex.airpurifier.databinding.ActivityContainerBinding
import com.landarex.airpurifier.ui.container.cloud.accesspointinfo.AccessPointInfoFragment
import com.landarex.airpurifier.ui.container.cloud.forusscanner.ForusScannerFragment
import com.landarex.airpurifier.ui.container.cloud.homeassistance.HomeAssistanceFragment
import com.landarex.airpurifier.ui.container.cloud.raisecomplaint.RaiseComplaintFragment
import com.landarex.airpurifier.ui.container.cloud.schedulerhome.SchedulerHomeFragment
import com.landarex.airpurifier.ui.container.core.deviceinfo.DeviceInfoFragment
import com.landarex.airpurifier.ui.container.core.faq.FaqFragment
import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FirmwareUpgradeFragment
import com.landarex.airpurifier.ui.container.direct.deviceapstate.DeviceApStateFragment
import com.landarex.airpurifier.ui.container.direct.deviceconnectivity.DeviceConnectivityFragment
import com.landarex.airpurifier.ui.container.direct.devicepasswordsetting.DevicePasswordSettingFragment
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.DeviceWifiConfigFragment
import com.landarex.airpurifier.ui.home.core.SideMenu
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContainerActivity : Hilt_ContainerActivity() {
    private lateinit var binding: ActivityContainerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Routing the up arrow through the dispatcher makes it follow the same callback registered
        // below.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        var action: SideMenu? = null
        // The typed API 33 overload gives null for a missing or differently typed extra, and the
        // older path checks the type with is, so action stays null unless a SideMenu was passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            action = intent.getSerializableExtra(EXTRA_ACTION, SideMenu::class.java)
        } else {
            val intent = intent.getSerializableExtra(EXTRA_ACTION)
            if (intent is SideMenu) {
                action = intent
            }
        }
        // Without a SideMenu there is no screen to show, so the activity closes before any
        // fragment, listener or callback is set up.
        if (action == null) {
            finish()
            return
        }
        // After a recreation the fragment manager has restored the screens already.
        if (savedInstanceState == null) navigation(action)
        // Listeners are not restored with fragments, so this runs on every creation.
        listeners(action)
        onBackPressedDispatcher.addCallback {
            // With 2 entries back pops one; with 1 or 0 the activity finishes, so the last entry
            // is never popped here.
            if (supportFragmentManager.backStackEntryCount > 1) supportFragmentManager.popBackStack() else finish()
        }
    }

    private fun navigation(sideMenu: SideMenu) {
        navigateTo(NavigationBuilder.buildNavigation(sideMenu, intent))
    }

    /**
     * The fragment is added without addToBackStack, so this first screen is no back-stack entry
     * and does not trigger the listener.
     */
    private fun navigateTo(f: Fragment) {
        supportFragmentManager.beginTransaction().add(R.id.frame_container_layout,f).commit()
    }

    private fun listeners(sideMenu: SideMenu) {
        supportFragmentManager.addOnBackStackChangedListener {
            // This finds the fragment most recently added to the container. The is checks also
            // match subclasses, and a type not listed keeps the current title.
            when (supportFragmentManager.findFragmentById(R.id.frame_container_layout)) {
                is RaiseComplaintFragment -> setTitleTxt(getString(R.string.title_rpt_a_comp))
                is ForusScannerFragment -> setTitleTxt(getString(R.string.title_new_device))
                is DeviceWifiConfigFragment -> setTitleTxt(getString(R.string.title_device_config))
                is DeviceConnectivityFragment -> setTitleTxt(getString(R.string.title_device_connectiviy))
                is SchedulerHomeFragment -> setTitleTxt(getString(R.string.title_schedules))
                is DeviceInfoFragment -> setTitleTxt(getString(R.string.title_device_info))
                is FirmwareUpgradeFragment -> setTitleTxt(getString(R.string.title_firmware_info))
                is DevicePasswordSettingFragment -> setTitleTxt(getString(R.string.title_change_pwd))
                is AccessPointInfoFragment -> {
                    // title is left unchanged
                }
                is DeviceApStateFragment -> setTitleTxt(getString(R.string.title_ap_state))
                is FaqFragment -> setTitleTxt(getString(R.string.title_faq))
                is HomeAssistanceFragment -> when (sideMenu) {
                    // sideMenu is the launch value captured by listeners, not something read from
                    // the top fragment.
                    SideMenu.VOICE_CNTRL_SETTING_ALEXA -> setTitleTxt(getString(R.string.title_control_voice_alexa))
                    SideMenu.VOICE_CNTRL_SETTING_GOOGLE -> setTitleTxt(getString(R.string.title_control_voice_google))
                    else -> setTitleTxt(getString(R.string.title_control_voice))
                }
            }
        }
    }

    private fun setTitleTxt(title: String) {
        supportActionBar?.title = title
    }

}
