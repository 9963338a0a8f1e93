/*
 * Cloud variant of the firmware screen. It fetches the user's auth, whose emission triggers a
 * device list request. The returned devices fill a spinner, and choosing one stores its id and
 * requests that device's firmware info. The upgrade and retry clicks start an upgrade for the
 * stored id. On success, a countdown of DEVICE_FOTA_TIME_CLOUD runs alongside a timer of the same
 * length, which then shows a completion dialog that finishes the activity. Every error handler
 * treats codes at or above TIME_OUT_ERROR_CODE as a connectivity problem and only shows a
 * snackbar.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.constant.TIME_OUT_ERROR_CODE
import com.landarex.airpurifier.constant.mobileMode
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.models.cloud.CloudDevice
import com.landarex.airpurifier.ui.container.cloud.raisecomplaint.GetDeviceListResult
import com.landarex.airpurifier.ui.home.cloud.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Read by the base fragment's screen release timer: 10000 ms before back is allowed again.
 */
const val SCREEN_RELEASE_TIME = 10000L
/**
 * Serves as both the length of the on-screen countdown and the delay before the completion dialog:
 * 10000 ms, shown as 10 down to 1.
 */
const val DEVICE_FOTA_TIME_CLOUD = 10000L

@AndroidEntryPoint
class FirmwareUpgradeFragmentCloud : Hilt_FirmwareUpgradeFragmentCloud() {
    private val viewModel: FirmwareUpgradeViewModelCloud by viewModels()
    internal val userViewModel: UserViewModel by viewModels()
    /**
     * Empty until a device with a non-null id is selected; the upgrade click sends whatever is
     * stored here.
     */
    private var mSelectedDeviceId = ""
    /**
     * When true, a firmware info refresh keeps the status panel visible.
     */
    internal var isFotaUpgradeInitiated = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.showProgress.observe(
            viewLifecycleOwner
        ) { show: Boolean? ->
            if (show!!) {
                airpurifierActivity.showProgress()
            } else {
                airpurifierActivity.dismissProgress()
            }
        }

        viewModel.getDeviceListLiveData.observe(viewLifecycleOwner) { result: GetDeviceListResult ->
            if (result is GetDeviceListResult.Success) {
                onGetDeviceListSuccess(result.cloudDeviceList)
            } else if (result is GetDeviceListResult.Error) {
                onGetDeviceListError(
                    result.errorCode
                )
            }
        }

        viewModel.getFirmwareInfoResult.observe(viewLifecycleOwner) { result: GetFirmwareInfoResult ->
            if (result is GetFirmwareInfoResult.Success) {
                onGetFirmwareInfoResultSuccess(result.firmwareInfo)
            } else if (result is GetFirmwareInfoResult.Error) {
                onGetFirmwareInfoResultError(
                    result.errorCode
                )
            }
        }

        viewModel.getFirmwareUpgradeResult.observe(viewLifecycleOwner) { result: GetFirmwareUpgradeResult ->
            if (result is GetFirmwareUpgradeResult.Success) {
                onGetFirmwareUpgradeResultSuccess()
            } else if (result is GetFirmwareUpgradeResult.Error) {
                onGetFirmwareUpgradeResultError(
                    result.errorCode
                )
            }
        }

        // Every auth emission starts a new device list request; a null auth or null userId sends
        // an empty user id.
        userViewModel.userAuthLiveData.observe(viewLifecycleOwner) { userAuth: UserAuth? ->
            val userId =
                if (userAuth == null) {
                    ""
                } else {
                    userAuth.userId ?: ""
                }
            getDeviceList(userId)
        }
        // Starts the whole chain: auth, then device list, then spinner, then firmware info.
        userViewModel.getUserAuth()
    }

    private fun getDeviceList(userId: String) {
        viewModel.getDeviceList(userId)
    }

    private fun onGetDeviceListError(errorCode: Int) {
        // Codes below the timeout threshold mean the request failed, so the error view's text is
        // replaced with the no-device message.
        if (errorCode >= TIME_OUT_ERROR_CODE) {
            showSnack(getString(R.string.msg_pls_check_internet))
        } else {
            showSnack(getString(R.string.msg_couldnt_fetch_device_info))
            binding.tvFrmwareError.visibility = View.VISIBLE
            binding.tvFrmwareError.text = getString(R.string.msg_no_device_fnd)
        }
    }

    private fun onGetDeviceListSuccess(cloudDeviceList: List<CloudDevice>?) {
        // A null list and an empty list are handled the same way.
        if (cloudDeviceList.isNullOrEmpty()) {
            showSnack(getString(R.string.msg_no_device))
            showDeviceNotFoundError()
            return
        }

        inflateDevicesSpinner(cloudDeviceList)
    }

    private fun inflateDevicesSpinner(cloudDeviceList: List<CloudDevice>) {
        // Fills missing labels in place on the CloudDevice objects. The spinner entries therefore
        // stay index-for-index with cloudDeviceList, which onItemSelected relies on.
        cloudDeviceList.forEach { cloudDevice ->
            if (cloudDevice.label.isNullOrEmpty()) {
                cloudDevice.label = prepareDeviceLabel(cloudDevice)
            }
        }
        binding.spDeviceListCmp.visibility = View.VISIBLE
        val list = cloudDeviceList.map { it.label }
        val dataAdapter =
            ArrayAdapter(airpurifierActivity, android.R.layout.simple_spinner_item, list)
        dataAdapter.setDropDownViewResource(R.layout.spinner_custom_layout)
        binding.spDeviceListCmp.adapter = dataAdapter

        // A Spinner usually reports its initial selection too, so the first device's info is
        // normally requested without a tap.
        binding.spDeviceListCmp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val cloudDevice = cloudDeviceList[position]
                // A device with no id is ignored, and mSelectedDeviceId keeps its previous value.
                val selectedDeviceId = cloudDevice.deviceId ?: return
                mSelectedDeviceId = selectedDeviceId
                // Reads the latest cached auth, which has already been emitted because the device
                // list was requested from it.
                val userAuth = userViewModel.userAuthLiveData.value
                val userId = userAuth?.userId ?: ""
                getFirmwareInfo(selectedDeviceId, userId)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    internal fun getFirmwareInfo(deviceId: String, userId: String) {
        viewModel.getFirmwareInfo(deviceId, userId)
    }

    private fun onGetFirmwareInfoResultSuccess(firmwareInfo: FirmwareInfo?) {
        if (firmwareInfo == null) {
            binding.tvFrmwareError.visibility = View.VISIBLE
        } else {
            updateFirmwareInfoUi(firmwareInfo)
            // Overrides the GONE that updateFirmwareInfoUi may set, keeping the panel up while an
            // upgrade started here is under way.
            binding.llStatusView.visibility =
                if (isFotaUpgradeInitiated) View.VISIBLE else View.GONE
            binding.tvFrmwareError.visibility = View.GONE
        }
    }

    private fun onGetFirmwareInfoResultError(errorCode: Int) {
        if (errorCode >= TIME_OUT_ERROR_CODE) {
            showSnack(getString(R.string.msg_pls_check_internet))
        } else {
            showSnack(getString(R.string.msg_fw_fail_discnt))
            binding.tvFrmwareError.visibility = View.VISIBLE
        }
    }

    /**
     * Tries the label first, then apSsid, then a value based on the mode. For example, in
     * CLOUD_MODE a 17-character id "0123456789ABCDEFG" yields "CAP41_DEFG". DIRECT_MODE yields a
     * single space, and any other case yields "".
     */
    private fun prepareDeviceLabel(cloudDevice: CloudDevice): String {
        val label = cloudDevice.label
        if (!label.isNullOrEmpty()) {
            return label
        }
        val apSsid = cloudDevice.apSsid
        if (!apSsid.isNullOrEmpty()) {
            return apSsid
        }

        return when (mobileMode) {
            Mode.DIRECT_MODE -> {
                " "
            }
            Mode.CLOUD_MODE -> {
                val deviceId = cloudDevice.deviceId
                if (deviceId == null || deviceId.length != 17) {
                    ""
                } else {
                    "CAP41_" + deviceId.substring(deviceId.length - 4)
                }
            }
            else -> {
                ""
            }
        }
    }

    /*FOTA upgrade*/
    override fun onBtnFirmwareUpgradeClick() {
        // Marks the upgrade as started before setup, so an info refresh arriving meanwhile keeps
        // the status panel shown.
        binding.btnFirmwareUpgrade.visibility = View.GONE
        binding.llStatusView.visibility = View.VISIBLE
        isFotaUpgradeInitiated = true

        fotaUpgradeUiSetUp()
        // If no device has been selected yet, this sends an empty id.
        viewModel.getFirmwareUpgrade(mSelectedDeviceId)
    }

    /**
     * Repeats the upgrade-click steps; the base listener has already hidden the response view and
     * blocked back.
     */
    override fun onFotaRetryClick() {
        binding.btnFirmwareUpgrade.visibility = View.GONE
        binding.llStatusView.visibility = View.VISIBLE
        isFotaUpgradeInitiated = true

        fotaUpgradeUiSetUp()
        viewModel.getFirmwareUpgrade(mSelectedDeviceId)
    }

    private fun onGetFirmwareUpgradeResultSuccess() {
        isFotaUpgradeInitiated = true
        // Relies on the flag set just above, so the upgrade button stays hidden during the
        // countdown.
        fotaUpgradeInProgressUI()

        // Runs in parallel with the countdown. After the same delay it switches to Main for the
        // dialog, and it is cancelled if the fragment is destroyed first.
        coroutineScope.launch {
            delay(DEVICE_FOTA_TIME_CLOUD)
            withContext(Dispatchers.Main) {
                showAlertDialogCloud()
                isFotaUpgradeInitiated = false
            }
        }
    }

    private fun onGetFirmwareUpgradeResultError(errorCode: Int) {
        // On a timeout, the status panel and back-blocking stay as setup left them, and only the
        // release timer re-enables back.
        if (errorCode >= TIME_OUT_ERROR_CODE) {
            showSnack(getString(R.string.msg_pls_check_internet))
        } else {
            // A lower code counts as a real failure: the flag is cleared so a later info refresh
            // hides the status panel.
            isFotaUpgradeInitiated = false
            fotaUpgradeFailed()
        }
    }

    private fun fotaUpgradeInProgressUI() {
        if (isFotaUpgradeInitiated) {
            binding.btnFirmwareUpgrade.visibility = View.GONE
        }
        binding.tvUpgradeStatusValue.visibility = View.VISIBLE

        // Snapshots the current status text, the init line, so each tick rewrites from the same
        // base instead of appending.
        val upgradingInfo = binding.tvUpgradeStatusValue.text.toString()
        var millis = DEVICE_FOTA_TIME_CLOUD
        coroutineScope.launch {
            // For 10000 ms this shows 10, 9, ... 1, one second apart, and ends without ever
            // showing 0.
            while (millis > 0) {
                // View writes must leave the IO scope for Main.
                withContext(Dispatchers.Main) {
                    binding.tvUpgradeStatusValue.text =
                        upgradingInfo + " \n\n -->   " + getString(R.string.msg_fota_wait) + " " + millis / 1000
                }
                delay(1000)
                millis -= 1000
            }
        }
    }

    internal fun showAlertDialogCloud() {
        // The dialog cannot be cancelled, so OK is the only way out, and it finishes the activity.
        AlertDialog.Builder(airpurifierActivity).setMessage(getString(R.string.msg_fota_process_done))
            .setPositiveButton(getString(R.string.msg_ok)) { _, _ ->
                airpurifierActivity.finish()
            }.setCancelable(false).show()
    }
}
