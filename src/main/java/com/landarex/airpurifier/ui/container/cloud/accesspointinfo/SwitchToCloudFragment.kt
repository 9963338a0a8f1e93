/*
 * Moves the app from direct mode to cloud mode through the phone's Wi‑Fi settings. A click first
 * asks the view model to disable the device's access point, but only while in direct mode with UDP
 * connected. Settings open only after setDeviceDataResult reports Success. On return the app saves
 * cloud mode, waits one second and finishes the activity.
 */
package com.landarex.airpurifier.ui.container.cloud.accesspointinfo

import android.os.Bundle
import android.view.View

import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.constant.mobileMode
import com.landarex.airpurifier.constant.setCloudMode
import com.landarex.airpurifier.utils.NetworkUtil

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SwitchToCloudFragment : Hilt_SwitchToCloudFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        airpurifierActivity.supportActionBar?.title = getString(R.string.label_con_cloud)
        binding.tvMsg1.text = getString(R.string.msg_connect_accesspoint)
        // Blanked so that only the first message shows on this screen.
        binding.tvMsg2.text = ""

        //device data put response observer
        viewModel.setDeviceDataResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SetDeviceDataResult.Success -> onDisableAccessPointSuccess()
                is SetDeviceDataResult.UdpConflict -> showSnack(getString(R.string.msg_conflict_1409))
            }
        }
    }

    override fun onOpenWifiSettingsClick() {
        // Both conditions must hold. In cloud mode, or with UDP down, the access point is not
        // disabled; a lost-connection snack shows and settings open directly.
        if (mobileMode == Mode.DIRECT_MODE && DirectModeGenerics.isUdpConnected()) {
            disableAccessPoint()
        } else {
            showSnack(getString(R.string.msg_dev_conn_lost))
            openWifiSettingsScreen()
        }
    }

    private fun disableAccessPoint() {
        // No result comes back from this call. The outcome arrives through the setDeviceDataResult
        // observer, and on UdpConflict settings are not opened.
        viewModel.disableAccessPoint()
    }

    private fun onDisableAccessPointSuccess() {
        openWifiSettingsScreen()
    }

    override fun openWifiSettingsScreen() {
        // Every path to settings from this fragment passes through this override, so the Wi‑Fi
        // callback is unregistered first each time.
        NetworkUtil.unregisterBindWifiCallback()
        super.openWifiSettingsScreen()
    }

    override fun onWifiSettingsResult() {
        airpurifierActivity.showProgress()
        // Cloud mode is set and saved before the delay, so it is already stored when the activity
        // finishes.
        setCloudMode()
        saveMobExitMode(Mode.CLOUD_MODE)
        coroutineScope.launch {
            delay(1000)
            withContext(context = Dispatchers.Main) {
                airpurifierActivity.dismissProgress()
                onAccessPointChange()
            }
        }
    }

    /**
     * when mode change close this ui
     */
    private fun onAccessPointChange() {
        // Unlike the direct mode screen, this path sends no close-splash broadcast and does not
        // dismiss a snackbar.
        airpurifierActivity.finish()
    }
}
