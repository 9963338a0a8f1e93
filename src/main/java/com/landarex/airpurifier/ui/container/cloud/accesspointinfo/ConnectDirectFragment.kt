/*
 * Walks the user from the access point screen into the phone's Wi‑Fi settings and, when they
 * return, switches the app to direct mode. The click hands off to the base screen opener, and the
 * base then calls onWifiSettingsResult. That call saves the mode, waits one second, then closes
 * the splash and the hosting activity.
 */
package com.landarex.airpurifier.ui.container.cloud.accesspointinfo

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.ACTION_CLOSE_SPLASH
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.constant.setDirectMode

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ConnectDirectFragment : Hilt_ConnectDirectFragment() {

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
        // Progress stays visible for the one second wait and is dismissed on the main thread
        // before the activity closes.
        airpurifierActivity.showProgress()
        // Mode is set and saved as DIRECT_MODE before the delay, so it is already stored when the
        // activity finishes.
        setDirectMode()
        saveMobExitMode(Mode.DIRECT_MODE)
        coroutineScope.launch {
            delay(1000)
            // The UI calls that follow must run on the main thread, whatever dispatcher
            // coroutineScope uses.
            withContext(context = Dispatchers.Main) {
                airpurifierActivity.dismissProgress()
                onAccessPointChange()
            }
        }
    }

    /**
     * when mode change close splash and this ui
     */
    private fun onAccessPointChange() {
        airpurifierActivity.dismissSnackBar()
        // The close-splash broadcast is sent before finish(), while the activity can still serve
        // as the context for the manager.
        LocalBroadcastManager.getInstance(airpurifierActivity).sendBroadcast(Intent(ACTION_CLOSE_SPLASH))
        airpurifierActivity.finish()
    }

}
