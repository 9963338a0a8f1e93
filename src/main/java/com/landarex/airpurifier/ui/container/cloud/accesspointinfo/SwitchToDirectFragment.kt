/*
 * Guides the user to join the purifier's own access point. When the Wi-Fi settings screen returns,
 * it switches the app to direct mode, saves that mode, keeps a progress indicator up for one
 * second and then closes the activity.
 */
package com.landarex.airpurifier.ui.container.cloud.accesspointinfo

import android.os.Bundle
import android.view.View
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.constant.setDirectMode
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SwitchToDirectFragment : Hilt_SwitchToDirectFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        airpurifierActivity.supportActionBar?.title = getString(R.string.label_con_direct)
        binding.tvMsg1.text = getString(R.string.msg_connect_accesspoint_airpurifier)
        binding.tvMsg2.text = getString(R.string.msg_air_xxx)
    }

    override fun onOpenWifiSettingsClick() {
        openWifiSettingsScreen()
    }

    override fun onWifiSettingsResult() {
        airpurifierActivity.showProgress()
        // Both mode changes happen before the delay, so they take effect even if the coroutine is
        // cancelled.
        setDirectMode()
        saveMobExitMode(Mode.DIRECT_MODE)
        coroutineScope.launch {
            delay(1000)
            // Dismissing progress and finishing the activity must run on the main thread, whatever
            // dispatcher coroutineScope uses.
            withContext(Dispatchers.Main) {
                airpurifierActivity.dismissProgress()
                onAccessPointChange()
            }
        }
    }

    /**
     * Closing the whole activity, not only this fragment, ends the flow.
     */
    private fun onAccessPointChange() {
        airpurifierActivity.finish()
    }
}
