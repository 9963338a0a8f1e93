/*
 * Shows the cloud account's device list and keeps it current from two sources: a fetch through
 * DeviceListViewModelCloud keyed by the signed-in user's id, and live messages pushed over the
 * shared AwsConnection. onViewCreated wires LiveData observers that turn fetch, rename and delete
 * results into adapter changes and snackbar messages. onStart attaches the AWS reply callback and
 * onResume asks for the list again. The dataToBeRefreshed flag, shared between getDeviceList and
 * the deviceData observer, keeps this fragment from starting a second fetch while one is pending.
 * Adapter callbacks for edit, delete, add and select are checked for connectivity or device state
 * before they reach the view model or start another activity.
 */
package com.landarex.airpurifier.ui.home.cloud

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.landarex.airpurifier.R
import com.landarex.airpurifier.aws.AwsConnection
import com.landarex.airpurifier.aws.AwsResponse
import com.landarex.airpurifier.aws.EVENT_CONNECTION
import com.landarex.airpurifier.aws.LIVE_DATA
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.constant.EXTRA_ACTION
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.constant.TIME_OUT_ERROR_CODE
import com.landarex.airpurifier.constant.mobileMode
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.models.getAirQualityIndex
import com.landarex.airpurifier.ui.container.ContainerActivity
import com.landarex.airpurifier.ui.dashboard.DashBoardActivity_DEVICE
import com.landarex.airpurifier.ui.dashboard.DashBoardActivity_DEVICE_ID_LIST
import com.landarex.airpurifier.ui.dashboard.DashboardActivityCloud
import com.landarex.airpurifier.ui.dashboard.DeviceLiveState
import com.landarex.airpurifier.ui.home.core.DeviceListFragmentBase
import com.landarex.airpurifier.ui.home.core.DeviceListUI
import com.landarex.airpurifier.ui.home.core.SideMenu
import com.landarex.airpurifier.ui.home.direct.DeviceListActivityDirect
import com.landarex.airpurifier.ui.home.direct.DeviceStatusGet
import com.landarex.airpurifier.ui.login.LoginActivity
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.NetworkUtil
import com.landarex.airpurifier.utils.cachePreviousData
import com.landarex.airpurifier.utils.getDeviceByIdFromList
import com.landarex.airpurifier.utils.getFilterTimeLeft
import com.landarex.airpurifier.utils.validateDevice
import com.landarex.airpurifier.viewgroups.DialogPosNeg
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class DeviceListFragmentCloud : Hilt_DeviceListFragmentCloud(), DeviceListAdapterCloud.DeviceListCloudListener {

    override fun getDeviceAdapter(): DeviceListAdapterCloud =
        DeviceListAdapterCloud(this)

    private val tag = javaClass.simpleName
    /**
     * Cleared when a fetch is issued and set again by any deviceData result, so calling
     * getDeviceList while a fetch is pending does nothing. It stays true when the fetch is skipped
     * for lack of network or of a user id.
     */
    private var dataToBeRefreshed = true
    private val viewModel: DeviceListViewModelCloud by viewModels()
    private val gson = Gson()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.deviceListInfo.text = getString(R.string.label_no_device)
        viewModel.showProgress.observe(viewLifecycleOwner) {
            if (it) airpurifierActivity.showProgress()
            else airpurifierActivity.dismissProgress()
        }
        viewModel.showData.observe(viewLifecycleOwner) {
            binding.deviceListInfo.visibility = if (it) View.GONE else View.VISIBLE
            binding.rvDeviceList.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Each emitted UserAuth starts a fetch with the progress indicator shown; a null auth or
        // null userId sends the user to login instead.
        userViewModel.userAuthLiveData.observe(viewLifecycleOwner) { userAuth ->
            getDeviceList(userAuth)
        }
        viewModel.deviceData.observe(viewLifecycleOwner) { result ->
            dataToBeRefreshed = true

            when (result) {
                is DeviceListResult.Success -> {
                    if (result.deviceList.size <= 1) {
                        // If only the "Add Device" entry exists or the list is empty
                        showSnack(getString(R.string.msg_no_device))
                    }
                    deviceListAdapter.setDeviceList(result.deviceList)
                }
                is DeviceListResult.Error -> {
                    val errorMessage = when {
                        // Error codes at or above TIME_OUT_ERROR_CODE are reported as a
                        // connectivity problem; lower codes get the generic failure message.
                        result.errorCode >= TIME_OUT_ERROR_CODE -> R.string.msg_pls_check_internet
                        else -> R.string.msg_failed_get_device
                    }
                    showSnack(getString(errorMessage))
                }
                else -> {}
            }
        }
        viewModel.updateDeviceResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UpdateDeviceResult.Success -> {
                    // Patches the one entry in place with the new label rather than fetching the
                    // whole list again.
                    deviceListAdapter.updateDevice(result.deviceId, result.label)
                    showSnack(getString(R.string.msg_dev_prof_updated))
                }
                is UpdateDeviceResult.Error -> {
                    showSnack(getString(R.string.msg_dev_prof_update_failed))
                }
                else -> {}
            }
        }
        viewModel.deleteDeviceResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is DeleteDeviceResult.Success -> {
                    deviceListAdapter.deleteDevice(result.deviceId)
                    showSnack(getString(R.string.msg_dev_delete_success))
                }

                is DeleteDeviceResult.Error -> {
                    // Used as a value, this when must cover every ErrorType, so a new ErrorType
                    // value will not compile until a message is chosen for it.
                    val message = when (result.error) {
                        ErrorType.Error -> R.string.msg_dev_delete_failed
                        ErrorType.TimeOut -> R.string.msg_pls_check_internet
                    }
                    showSnack(getString(message))
                }

                else -> {}
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the live-message callback is attached whenever the fragment
        // becomes visible again.
        enableAwsServices()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on return to the screen without the progress indicator. Nothing happens while
        // auth has no value yet or a fetch is still pending.
        userViewModel.userAuthLiveData.value?.let { getDeviceList(it, false) }
    }

    private fun getDeviceList(userAuth: UserAuth?, showProgress: Boolean = true) {
        if (dataToBeRefreshed) {
            if (!NetworkUtil.isInternetAvailable()) {
                showSnack(getString(R.string.msg_pls_check_internet))
                return
            }
            val userId = userAuth?.userId
            if (userId == null) {
                startLoginActivity()
                return
            }
            dataToBeRefreshed = false
            if (showProgress) viewModel.showProgress()
            viewModel.getDeviceList(userId)
        }
    }

    private fun startLoginActivity() {
        airpurifierActivity.finishAndRemoveTask()
        startActivity(Intent(airpurifierActivity, LoginActivity::class.java))
    }

    private fun enableAwsServices() {
        // Only cloud mode uses AWS; in any other mode no connection is made and no live updates
        // reach this list.
        if (mobileMode == Mode.CLOUD_MODE) {
            var awsConnection = AwsConnection.getInstance()
            if (awsConnection == null) {
                // The shared connection is created and connected only when none exists yet; an
                // existing one is reused as it is.
                awsConnection = AwsConnection.create(airpurifierActivity.applicationContext)
                awsConnection?.establishAwsConnection()
            }
            awsConnection?.addReplyCallback(object : AwsResponse {
                override fun onLiveMessageArrival(deviceId: String, awsLiveData: String, category: String) {
                    // The reply may arrive off the main thread, so handling is posted to the UI
                    // thread before the adapter is touched.
                    airpurifierActivity.runOnUiThread { onNotifyDataArrival(awsLiveData, deviceId, category) }
                }
            })
        }
    }

    fun onNotifyDataArrival(response: String, deviceId: String, category: String) {
        LOG("AWS", "DATA : DeviceList[ $deviceId ] $response ")

        // Messages for devices not in the adapter's current list are dropped.
        val device = getDeviceByIdFromList(deviceId, deviceListAdapter.getAdapterDeviceList()) ?: return

        // Stays null for EVENT_CONNECTION and for any other category; then only the label and UI
        // fields of the stored entry are recomputed.
        var deviceStatusResponse: DeviceStatusGet? = null
        if(category == LIVE_DATA) {
            val deviceStatus = gson.fromJson(response, DeviceStatusGet::class.java)
            if(deviceStatus != null) {
                validateDevice(deviceStatus)
                deviceStatusResponse = deviceStatus
            } else {
                return
            }
        } else if(category == EVENT_CONNECTION) {
            val deviceLiveState = gson.fromJson(response, DeviceLiveState::class.java)
            if(deviceLiveState != null) {
                // A connection event changes only the connection status of the existing entry.
                device.connectionStatus = deviceLiveState.connectionStatus
            } else {
                return
            }
        }

        // The label falls back in order: the live status label, the stored device label, the
        // status apSsid, then a name built from the status deviceId, and finally an empty string.
        var label = deviceStatusResponse?.label ?: device.label
        if(label.isNullOrEmpty()) label = deviceStatusResponse?.apSsid.let { if(it.isNullOrEmpty()) null else it }
        if(label.isNullOrEmpty()) {
            // Only a deviceId of exactly 17 characters is used. For example, an id ending in 9F3C
            // gives CAP41_9F3C, while any other length, or no live status, leaves the label empty.
            val deviceIdFormat = deviceStatusResponse?.deviceId?.let { if(it.length == 17) it else null }
            label = if(deviceIdFormat == null) "" else "CAP41_" + deviceIdFormat.substring(deviceIdFormat.length - 4)
        }

        // Writes the resolved label back into the status, so the data passed to cachePreviousData
        // carries the same name the list shows.
        if(deviceStatusResponse != null) deviceStatusResponse.label = label

        cachePreviousData(device, deviceStatusResponse, label)

        // UI DATA
        device.airQualityLevelUI = getAirQualityIndex(device.airQuality ?: 0)
        device.filterDayLeftUI = getFilterTimeLeft(device.filterLeft ?: "")

        deviceListAdapter.updateDevice(device)
    }

    // Show Edit Dialog Box
    override fun createEditDialog(deviceListUI: DeviceListUI) {
        if (!NetworkUtil.isInternetAvailable()) {
            showSnack(getString(R.string.msg_pls_check_internet))
            return
        }

        // Disconnected devices cannot be edited; the user is told the device is offline instead.
        if (deviceListUI.connectionStatus == DirectModeGenerics.DeviceState.DISCONNECTED.state) {
            showSnack(getString(R.string.msg_ctrl_dev_offline))
            return
        }

        createEditDialogBase(deviceListUI)
    }

    override fun updateDevice(deviceId: String?, message: String) {
        // The user id is read at call time and is passed on unchanged, null included, when auth
        // has no value.
        viewModel.updateDevice(deviceId, userViewModel.userAuthLiveData.value?.userId, message)
    }

    override fun addNewDeviceClick() {
        val intent = Intent(airpurifierActivity, ContainerActivity::class.java)
        // EXTRA_ACTION tells ContainerActivity which screen to open.
        intent.putExtra(EXTRA_ACTION, SideMenu.ADD_DEVICE)
        startActivity(intent)
    }

    override fun onDeleteClick(deviceListUI: DeviceListUI) {
        // The connectivity check comes before the confirmation dialog, so an offline user never
        // gets as far as confirming.
        if (!NetworkUtil.isInternetAvailable()) {
            showSnack(getString(R.string.msg_pls_check_internet))
            return
        }
        createDeleteDialog(deviceListUI)
    }

    override fun onDeviceSelected(device: DeviceListUI, deviceList: ArrayList<DeviceListUI>) {
        val intent = Intent(airpurifierActivity, DashboardActivityCloud::class.java)
        intent.putExtra(DashBoardActivity_DEVICE, device)
        // Copies the list before trimming so the adapter's own list is left alone. The last entry
        // is dropped, the same trailing item getDeviceList strips; three entries pass two devices
        // to the dashboard.
        val adapterList = ArrayList(deviceList)
        adapterList.removeAt(deviceList.size - 1)
        intent.putParcelableArrayListExtra(DashBoardActivity_DEVICE_ID_LIST, adapterList)
        startActivity(intent)
    }

    private fun createDeleteDialog(deviceListUI: DeviceListUI) {
        val dialog = DialogPosNeg(airpurifierActivity)
        dialog.setTitle(getString(R.string.title_delete) + deviceListUI.label)
        dialog.setMessage(getString(R.string.msg_confirm_delete))
        dialog.addListener(object : DialogPosNeg.DialogPosNegListener {
            override fun onPositiveBtnClick() {
                // The dialog closes before the delete request is sent; the outcome arrives later
                // through deleteDeviceResult.
                dialog.close()
                onDeleteSubmit(deviceListUI.deviceId)
            }

            override fun onNegativeBtnClick() {
                dialog.close()
            }
        }).display()
    }

    internal fun onDeleteSubmit(deviceId: String?) {
        viewModel.deleteDevice(deviceId, userViewModel.userAuthLiveData.value?.userId)
    }

    override fun getDeviceList(): ArrayList<DeviceListUI> {
        // Works on a copy of the base list and drops its last entry only when one exists, so an
        // empty list comes back empty.
        val list = ArrayList(super.getDeviceList())
        if (list.size > 0) list.removeAt(list.size - 1)
        return list
    }

    override fun checkModeChange(intent: Intent?) {
        // Switching to direct mode disconnects AWS and replaces this task with the direct-mode
        // list. Staying in cloud mode only unregisters the Wi-Fi bind callback.
        if (mobileMode == Mode.DIRECT_MODE) {
            // Disconnect AWS
            AwsConnection.getInstance()?.disconnectAWS()

            airpurifierActivity.finishAndRemoveTask()
            startActivity(Intent(airpurifierActivity, DeviceListActivityDirect::class.java))
        } else {
            // If Mode is Cloud
            NetworkUtil.unregisterBindWifiCallback()
        }
    }
}
