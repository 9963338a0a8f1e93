/*
 * Shows the devices reached over a local UDP link and keeps that list in step with the connection.
 * On resume it checks Wi-Fi and the UDP link. If the link is up and not marked offline, it asks
 * the view model for device data. Otherwise it starts a UDP connection, and a later successful
 * send-observe result triggers the data load. Observers drive the spinner, switch between the
 * empty-state message and the list, feed the adapter and report label edits through snackbars. A
 * switch to cloud mode tears down UDP and the Wi-Fi binding, then routes to the cloud list, splash
 * or login.
 */
package com.landarex.airpurifier.ui.home.direct

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.constant.EXTRA_AP_DISABLED
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.constant.mobileMode
import com.landarex.airpurifier.udp.UdpConnectViewModel
import com.landarex.airpurifier.ui.dashboard.DashBoardActivity_DEVICE
import com.landarex.airpurifier.ui.dashboard.DashBoardActivity_DEVICE_ID_LIST
import com.landarex.airpurifier.ui.dashboard.DashboardActivityDirect
import com.landarex.airpurifier.ui.home.cloud.DeviceListActivityCloud
import com.landarex.airpurifier.ui.home.core.DeviceListUI
import com.landarex.airpurifier.ui.login.LoginActivity
import com.landarex.airpurifier.ui.splash.SplashActivity
import com.landarex.airpurifier.utils.LOGE
import com.landarex.airpurifier.utils.NetworkUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceListFragmentDirect : Hilt_DeviceListFragmentDirect() {

    private val tag: String = javaClass.simpleName
    private val viewModel: DeviceListViewModelDirect by viewModels()
    private val udpConnectViewModel: UdpConnectViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the default empty-state text, which stays visible while showData is false.
        binding.deviceListInfo.text = getString(R.string.msg_dev_conn_lost)



        // Both view models' progress flags drive the same spinner; a null value falls to else and
        // leaves the spinner as it is.
        udpConnectViewModel.showProgress.observe(viewLifecycleOwner) {
            when (it) {
                true -> showProgress()
                false -> dismissProgress()
                else -> {}
            }
        }

        udpConnectViewModel.sendObserveResult.observe(viewLifecycleOwner) {

            // Only Success starts a data load; every other result is ignored, so the list keeps
            // what it last showed.
            when(it){
                is UdpConnectViewModel.SendObserveResult.Success -> {
                    getDeviceData()
                }
                else ->{

                }
            }
        }

        viewModel.showProgress.observe(viewLifecycleOwner) {
            when (it) {
                true -> showProgress()
                false -> dismissProgress()
                else -> {}
            }
        }

        viewModel.showData.observe(viewLifecycleOwner) {
            // True shows the list and hides the message, and false does the reverse, so exactly
            // one of the two is visible.
            binding.deviceListInfo.visibility = if (it)
                View.GONE
            else
                View.VISIBLE
            binding.rvDeviceList.visibility = if (it)
                View.VISIBLE
            else
                View.GONE
        }

        viewModel.deviceData.observe(viewLifecycleOwner) {
            deviceListAdapter.setDeviceList(it)
        }

        viewModel.setDeviceLabelResult.observe(viewLifecycleOwner) {
            when (it) {
                is SetDeviceLabelResult.Success -> {
                    // On success the matching adapter row is patched in place instead of reloading
                    // the whole list.
                    deviceListAdapter.updateDevice(it.deviceId, it.label)
                    showSnack(getString(R.string.msg_dev_prof_updated))
                }
                is SetDeviceLabelResult.Error -> {
                    showSnack(getString(R.string.msg_dev_prof_update_failed))
                }
                else -> {

                }
            }
        }


    }

    override fun getDeviceAdapter(): DeviceListAdapterDirect =
        DeviceListAdapterDirect(this)

    override fun createEditDialog(deviceListUI: DeviceListUI) {
        // Label edits are refused for devices whose status equals the DISCONNECTED state value.
        if (deviceListUI.connectionStatus == DirectModeGenerics.DeviceState.DISCONNECTED.state) {
            val msg: String = getString(R.string.msg_ctrl_dev_discont)
            showSnack(msg)
            return
        }
        createEditDialogBase(deviceListUI)
    }

    override fun updateDevice(deviceId: String?, message: String) {
        // The outcome comes back through setDeviceLabelResult, which is observed in onViewCreated.
        viewModel.setDeviceLabel(deviceId, message)
    }

    override fun checkModeChange(intent: Intent?) {
        // Acts only when the global mode is cloud; in any other mode this call does nothing.
        if (mobileMode == Mode.CLOUD_MODE) {
            // UDP and the Wi-Fi bind callback are released before the task is finished.
            viewModel.disconnectUdp()
            NetworkUtil.unregisterBindWifiCallback()
            airpurifierActivity.finishAndRemoveTask()
            // With an auth value the user goes to the cloud list. Without one, an intent whose
            // EXTRA_AP_DISABLED is true goes to splash, and a false flag or a null intent goes to
            // login.
            if (userViewModel.userAuthLiveData.value != null) {
                startActivity(Intent(airpurifierActivity, DeviceListActivityCloud::class.java))
            } else {
                if (intent?.getBooleanExtra(EXTRA_AP_DISABLED, false) == true)
                    startActivity(Intent(airpurifierActivity, SplashActivity::class.java))
                else
                    startActivity(Intent(airpurifierActivity, LoginActivity::class.java))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val wifiEnabled = NetworkUtil.isWifiEnabled(airpurifierActivity)

        if (!wifiEnabled || !DirectModeGenerics.isUdpConnected()) {
            // Inside this block, a connected link means Wi-Fi is off, so rows become CONNECTED in
            // that case and DISCONNECTED otherwise.
            val connectionStatus = if (DirectModeGenerics.isUdpConnected()) {
                DirectModeGenerics.DeviceState.CONNECTED
            } else {
                DirectModeGenerics.DeviceState.DISCONNECTED
            }

            (deviceListAdapter as? DeviceListAdapterDirect)?.updateConnectionStatus(connectionStatus)
            showSnack(msg = "Device connecting...")

            // With Wi-Fi off no connection is attempted.
            if (!wifiEnabled){
                LOGE(tag, "Wifi not enabled")
                return
            }

        }
        // A live link that is not flagged offline loads data directly and skips reconnecting.
        if (DirectModeGenerics.isUdpConnected() && !DirectModeGenerics.getDeviceDirectOfflineState()) {
            getDeviceData()
            return
        }
        // The spinner appears only for an empty list, so refreshing a list that already has rows
        // stays silent.
        if (deviceListAdapter.itemCount <= 0)
            udpConnectViewModel.showProgress()
        // Reached when UDP is down, or when it is up but flagged offline.
        udpConnectViewModel.connectUdp()

    }

    override fun onDeviceSelected(device: DeviceListUI, deviceList: ArrayList<DeviceListUI>) {
        val dashboardIntent = Intent(
            airpurifierActivity,
            DashboardActivityDirect::class.java
        )
        dashboardIntent.putExtra(DashBoardActivity_DEVICE, device)
        // The whole list goes along with the selected device.
        dashboardIntent.putParcelableArrayListExtra(
            DashBoardActivity_DEVICE_ID_LIST,
            deviceList
        )
        startActivity(dashboardIntent)
    }

    private fun getDeviceData() {
        // This guard matters because the method runs both from onResume and from the send-observe
        // callback.
        if (!DirectModeGenerics.isUdpConnected())
            return
        if (deviceListAdapter.itemCount <= 0)
            udpConnectViewModel.showProgress()
        viewModel.getDeviceDirect()
    }
}
