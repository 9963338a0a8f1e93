/*
 * Runs a firmware upgrade for a device reached over a direct UDP connection. Setup registers
 * LiveData observers and then asks for the WiFi configuration. Each answer starts the next step:
 * the WiFi config result triggers the firmware info request, and a tap on the upgrade button
 * starts the update. Every device request first checks the UDP link and shows a snackbar instead
 * when it is down. Each FOTA state reported back adds a line to a status log. A successful upgrade
 * ends in a dialog that restarts the app from the splash screen.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.ACTION_CLOSE_HOME
import com.landarex.airpurifier.constant.DirectModeConstant
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.ui.splash.SplashActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Properties and helpers such as binding, airpurifierActivity, mCanGoBack, showSnack and
 * fotaUpgradeFailed are not declared in this class.
 */
@AndroidEntryPoint
class FirmwareUpgradeFragmentDirect : Hilt_FirmwareUpgradeFragmentDirect() {

    private val viewModel by viewModels<FirmwareUpgradeViewModelDirect>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.showProgress.observe(viewLifecycleOwner) {
            if (it) {
                airpurifierActivity.showProgress()
            } else {
                airpurifierActivity.dismissProgress()
            }
        }
        viewModel.showProgress.observe(viewLifecycleOwner) {
            if (it) {
                showProgress()
            } else {
                dismissProgress()
            }
        }
        // Any emission starts the firmware info request, even a null config. The config value
        // itself is only read later by validWifiConfig.
        viewModel.getWifiConfigResult.observe(viewLifecycleOwner) {
            onGetWifiConfigResult()
        }
        viewModel.getFirmwareInfoResult.observe(viewLifecycleOwner) {
            // Results other than Success are ignored here.
            if (it is GetFirmwareInfoResult.Success) {
                onGetFirmwareInfoResultSuccess(it.firmwareInfo)
            }
        }
        viewModel.updateFirmwareResult.observe(viewLifecycleOwner) {
            if (it is UpdateFirmwareResult.Success) {
                onUpdateFirmwareSuccess(it.fotaStatus)
            }
        }

        // Starts the chain of WiFi config, then firmware info.
        getWiFiConfigInfo()
    }

    private fun getWiFiConfigInfo() {
        if (!DirectModeGenerics.isUdpConnected()) {
            showSnack(getString(R.string.msg_dev_conn_lost))
            return
        }
        viewModel.getWiFiConfigurationRequest()
    }

    private fun onGetWifiConfigResult() {
        getFirmWareInfo()
    }

    private fun getFirmWareInfo() {
        if (!DirectModeGenerics.isUdpConnected()) {
            showSnack(getString(R.string.msg_dev_conn_lost))
            return
        }
        viewModel.getFirmwareInfo()
    }

    private fun onGetFirmwareInfoResultSuccess(firmwareInfo: FirmwareInfo?) {
        // A Success result with no info is treated as the device not being found.
        if (firmwareInfo == null) {
            showDeviceNotFoundError()
            return
        }
        updateFirmwareInfoUi(firmwareInfo)
    }

    override fun onBtnFirmwareUpgradeClick() {
        if (validWifiConfig()) {
            binding.btnFirmwareUpgrade.visibility = View.GONE
            binding.llStatusView.visibility = View.VISIBLE
            // Cleared before the upgrade starts. Nothing in this file sets it back to true.
            mCanGoBack = false
            updateFirmwareToLatest()
        } else {
            showSnack(getString(R.string.msg_confict_1409_fota))
        }
    }

    /**
     * Retry skips the WiFi config check and the button hiding, and goes straight to the guarded
     * update request.
     */
    override fun onFotaRetryClick() {
        updateFirmwareToLatest()
    }

    private fun updateFirmwareToLatest() {
        if (!DirectModeGenerics.isUdpConnected()) {
            showSnack(getString(R.string.msg_dev_conn_lost))
            return
        }
        fotaUpgradeUiSetUp()
        viewModel.updateFirmware()
    }

    private fun onUpdateFirmwareSuccess(
        fotaStatus: FotaStatus
    ) {
        // Maps the numeric state to a message. Terminal states also trigger side effects before
        // the message is returned. For example, FOTA_DOWNLOAD_FAILED gives the download-failed
        // text and calls fotaUpgradeFailed. An unknown state yields an empty string, which still
        // appends an empty arrow line.
        val status = when (fotaStatus.fotaState) {
            DirectModeConstant.FotaState.FOTA_INITIATED.value -> getString(R.string.msg_fota_uginit)
            DirectModeConstant.FotaState.FOTA_DOWNLOAD_STARTED.value -> getString(R.string.msg_fota_download_start)
            DirectModeConstant.FotaState.FOTA_DOWNLOAD_COMPLETE.value -> getString(R.string.msg_fota_download_completed)
            DirectModeConstant.FotaState.FOTA_UPGRADE_SUCCESS.value -> {
                val msg = getString(R.string.msg_fota_upgrade_success)
                showAlertDialogDirect()
                msg
            }
            DirectModeConstant.FotaState.FOTA_UPGRADE_FAILED.value -> {
                val msg = getString(R.string.msg_fota_upgrade_failed)
                fotaUpgradeFailed()
                msg
            }
            DirectModeConstant.FotaState.FOTA_CONNECT_FAILED.value -> {
                val msg = getString(R.string.msg_fota_internet_error)
                fotaUpgradeFailed()
                msg
            }
            DirectModeConstant.FotaState.FOTA_DOWNLOAD_FAILED.value -> {
                val msg = getString(R.string.msg_fota_download_failed)
                fotaUpgradeFailed()
                msg
            }
            else -> {
                ""
            }
        }
        // Appending rather than replacing keeps every reported state visible in order.
        binding.tvUpgradeStatusValue.append("\n\n -->   $status")
    }

    private fun validWifiConfig(): Boolean {
        val config = viewModel.getWifiConfigResult.value
        // Both the SSID and the password must be non-empty. If no config result has arrived yet,
        // the check fails.
        return config != null && !config.ssid.isNullOrEmpty() && !config.password.isNullOrEmpty()
    }

    /**
     * The dialog cannot be cancelled, so only the OK button dismisses it, and that leads to the
     * restart.
     */
    private fun showAlertDialogDirect() {
        AlertDialog.Builder(airpurifierActivity)
            .setMessage(getString(R.string.msg_direct_fota_success))
            .setPositiveButton(getString(R.string.msg_ok)) { _, _ ->
                goToSplashScreen()
            }
            .setCancelable(false)
            .show()
    }

    // Closes the home screen and restarts the app flow from the splash screen.
    private fun goToSplashScreen() {
        // Home is closed by broadcast and this activity finished before the splash screen starts,
        // so the app flow restarts from the beginning.
        LocalBroadcastManager.getInstance(airpurifierActivity).sendBroadcast(Intent(ACTION_CLOSE_HOME))
        airpurifierActivity.finish()
        startActivity(Intent(airpurifierActivity, SplashActivity::class.java))
    }
}
