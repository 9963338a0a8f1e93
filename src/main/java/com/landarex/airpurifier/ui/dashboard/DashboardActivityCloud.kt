/*
 * Cloud-mode dashboard for the device picked in the spinner, built on a base activity that holds
 * the binding, the device list and the selected device snapshot. It watches the view model's
 * result LiveData for the device fetch and for each control (power, child lock, mode, timer,
 * anion, LCD), then either redraws or shows a failure snackbar. Live pushes come through an
 * AwsConnection callback registered in onStart. Each push is moved to the UI thread and merged
 * into the cached snapshot and the list. Each control click is checked first for internet, an
 * online device and device state. The button then shows progress 50 and is disabled, and the view
 * model is called with the userId from UserViewModel. A popup opened from imgMore holds the anion,
 * LCD and scheduler entries.
 */
package com.landarex.airpurifier.ui.dashboard

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.landarex.airpurifier.R
import com.landarex.airpurifier.aws.AwsConnection
import com.landarex.airpurifier.aws.AwsResponse
import com.landarex.airpurifier.aws.EVENT_CONNECTION
import com.landarex.airpurifier.aws.LIVE_DATA
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.constant.EXTRA_ACTION
import com.landarex.airpurifier.constant.EXTRA_DEVICE_ID
import com.landarex.airpurifier.ui.container.ContainerActivity
import com.landarex.airpurifier.ui.home.cloud.UserViewModel
import com.landarex.airpurifier.ui.home.core.SideMenu
import com.landarex.airpurifier.ui.home.direct.DeviceStatusGet
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.NetworkUtil
import com.landarex.airpurifier.utils.cachePreviousData
import com.landarex.airpurifier.utils.defaultParamsOnPowerStateON
import com.landarex.airpurifier.utils.getDeviceByIdFromList
import com.landarex.airpurifier.utils.getDeviceIndexFromList
import com.landarex.airpurifier.utils.validateDevice
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DashboardActivityCloud : Hilt_DashboardActivityCloud() {
    /**
     * viewModel sends the cloud requests and publishes their results, and userViewModel supplies
     * the userId passed with every request.
     */
    private val viewModel: DashboardViewModelCloud by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    /**
     * Measured height of the popup content, set in initMorePopupView. The imgMore click handler
     * reads it with !!, so it must be set before that handler runs.
     */
    private var mPopupWindowHight: Int? = null
    /**
     * Created once in initMorePopupView and reused by the imgMore handler and the popup entries.
     */
    private lateinit var mPopupWindowMore: PopupWindow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.showProgress.observe(this@DashboardActivityCloud) {
            if (it) {
                showProgress()
            } else {
                dismissProgress()
            }
        }

        // Only a successful fetch replaces mDeviceListUi. Any other result leaves the screen as it
        // was.
        viewModel.getDeviceDataResult.observe(this@DashboardActivityCloud) {
            when (it) {
                is DashboardViewModelCloud.GetDeviceDataResult.Success -> {
                    mDeviceListUi = it.device
                    refreshUi()
                }
                else -> {}
            }
        }


        // On success the locally held timer values are reset before redrawing. On error refreshUi
        // redraws from the unchanged snapshot, so the power control returns to the last known
        // state.
        viewModel.setPowerResult.observe(this@DashboardActivityCloud) {
            when (it) {
                DashboardViewModelCloud.SetPowerResult.Success -> {
                    resetTimerValues()
                    refreshUi()
                }
                DashboardViewModelCloud.SetPowerResult.Error -> {
                    onControlActionFailed(getString(R.string.msg_state_upd_failed))
                    refreshUi()
                }

                else -> {}
            }

        }

        viewModel.setChildLockResult.observe(this@DashboardActivityCloud) {
            when (it) {
                DashboardViewModelCloud.SetChildLockResult.Success -> {
                    refreshUi()
                }
                DashboardViewModelCloud.SetChildLockResult.Error -> {
                    onControlActionFailed(getString(R.string.msg_chl_lck_upd_failed))
                    refreshUi()
                }
                else ->{

                }
            }

        }

        // Mode and timer results only report failure. On success these observers do nothing.
        viewModel.setDeviceModeResult.observe(this){
            when (it) {
                is DashboardViewModelCloud.SetDeviceModeResult.Error -> {
                    onControlActionFailed(getString(R.string.msg_mode_upd_failed))
                }
                else -> {
                }
            }

        }

        viewModel.setDeviceTimerResult.observe(this@DashboardActivityCloud) {
            when (it) {
                is DashboardViewModelCloud.SetDeviceTimerResult.Error -> {
                    onControlActionFailed(getString(R.string.msg_timr_upd_failed))
                }
                else -> {}
            }
        }

        viewModel.setAnionResult.observe(this@DashboardActivityCloud) {
            when (it) {
                DashboardViewModelCloud.SetAnionResult.Success -> {
                    refreshUi()
                }
                DashboardViewModelCloud.SetAnionResult.Error -> {
                    onControlActionFailed(getString(R.string.msg_anion_upd_failed))
                    refreshUi()
                }
                else -> {}
            }
        }

        // The LCD success result carries the new value, which is copied into the snapshot before
        // redrawing. Power, child lock and anion only redraw on success.
        viewModel.setLcdResult.observe(this@DashboardActivityCloud) {
            when (it) {
                is DashboardViewModelCloud.SetLcdResult.Success -> {
                    mDeviceListUi?.lcd = it.lcd
                    refreshUi()
                }
                is DashboardViewModelCloud.SetLcdResult.Error -> {
                    onControlActionFailed(getString(R.string.msg_lcd_upd_failed))
                    refreshUi()
                }
                else ->{}

            }
        }

        // Builds the popup and records its height, which the imgMore handler needs.
        initMorePopupView()
        // Until this loads, userAuthLiveData.value is null and every request below passes an
        // empty userId.
        userViewModel.getUserAuth()
    }

    override fun onStart() {
        super.onStart()
        popupBinding.btnScheduler.visibility = View.VISIBLE
        // Called on every onStart, so addReplyCallback runs each time the activity becomes
        // visible.
        enableAwsServices()
    }

    /**
     * Reuses the existing connection, and only creates and connects one when getInstance returns
     * null. The callback posts onto the UI thread because onNotifyDataArrival touches views and
     * shared lists.
     */
    private fun enableAwsServices() {
        var awsConnection = AwsConnection.getInstance()
        if (awsConnection == null) {
            awsConnection = AwsConnection.create(applicationContext)
            awsConnection?.establishAwsConnection()
        }
        awsConnection?.addReplyCallback(object : AwsResponse {
            override fun onLiveMessageArrival(deviceId: String, awsLiveData: String, category: String) {
                runOnUiThread {
                    onNotifyDataArrival(awsLiveData, deviceId, category)
                }
            }
        })
    }

    /**
     * Pushes for devices not in mDeviceIdList are dropped. LIVE_DATA parses a full status, applies
     * defaults and runs validation. EVENT_CONNECTION only updates connectionStatus on the list
     * entry and leaves state null, as does any other category. Either way the merge and store
     * below still run.
     */
    fun onNotifyDataArrival(response: String, deviceId: String, category: String) {
        LOG("AWS", "DATA :  Dashboard [ $deviceId ] $response ")
        val deviceUi = getDeviceByIdFromList(deviceId, mDeviceIdList) ?: return
        var state: DeviceStatusGet? = null
        when (category) {
            LIVE_DATA -> {
                state = Gson().fromJson(response, DeviceStatusGet::class.java) ?: return
                defaultParamsOnPowerStateON(state)
                validateDevice(state)
            }
            EVENT_CONNECTION -> {
                val liveState = Gson().fromJson(response, DeviceLiveState::class.java) ?: return
                deviceUi.connectionStatus = liveState.connectionStatus
            }
        }

        // A powered-on state with missing fields gets mode 1, anion on, and both timers set to
        // "0:0:0:0:0".
        if (state?.state == true) {
            if (state.mode == null) state.mode = 1
            if (state.anion == null) state.anion = true
            if (state.timerOff == null) state.timerOff = "0:0:0:0:0"
            if (state.timerOn == null) state.timerOn = "0:0:0:0:0"
        }

        // Label fallback: reported label, cached label, AP SSID, then a name built from the device id
        val qrCode = state?.deviceId?.takeIf { it.length == 17 }?.takeLast(4)
        // qrCode is set only when the reported deviceId is exactly 17 characters, and it takes the
        // last four. For example, a 17-character id ending in 7F3A, with no label or apSsid,
        // yields CAP41_7F3A. With state null, the label is deviceUi.label or else empty.
        var label = state?.label ?: deviceUi.label
        if (label.isNullOrEmpty()) {
            label = state?.apSsid?.takeIf { it.isNotEmpty() } ?: qrCode?.let { "CAP41_$it" } ?: ""
        }
        // Writes the chosen label back so the merged state carries it.
        state?.label = label
        // The merged result becomes the list entry and, if this device is selected, the on-screen
        // snapshot.
        val cacheState = cachePreviousData(deviceUi, state, label)

        // Only a push for the selected device triggers a redraw. Pushes for other devices just
        // update the list.
        if (mDeviceListUi?.deviceId == deviceId) {
            mDeviceListUi = cacheState
            refreshUi()
        }
        val index = getDeviceIndexFromList(deviceId, mDeviceIdList)
        index?.let {
            mDeviceIdList[index] = cacheState
        }



    }

    /**
     * Shared failure path for all controls: shows a snackbar, then calls progressBtnFailed.
     */
    private fun onControlActionFailed(info: String) {
        showSnackBar(binding.root, info)
        progressBtnFailed()
    }

    /**
     * The cloud variant always shows the offline-cloud icon and clears the offline status text.
     */
    override fun updateCenterWidgetDrawable() {
        setCenterWidgetDrawable(R.drawable.ic_offline_cloud)
        binding.incDashboard.tvOfflineStatus.text = ""
    }

    /**
     * position indexes mDeviceIdList directly, so the spinner order must match the list. A fetch
     * is skipped when the id is empty or the direct-mode offline flag is set.
     */
    override fun initSpinnerDeviceNames() {
        super.initSpinnerDeviceNames()
        binding.appbarDashboard.spinSelectDevice.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                mDeviceIdSelected = mDeviceIdList[position].deviceId
                if (!TextUtils.isEmpty(mDeviceIdSelected) && !DirectModeGenerics.getDeviceDirectOfflineState()) {
                    showProgress()
                    viewModel.getDeviceData(mDeviceIdSelected, userViewModel.userAuthLiveData.value?.userId)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Sends the opposite of the current power state, and a null state counts as off, so the first
     * press requests on. Child lock blocks only switching off. It does not block turning on from
     * off.
     */
    override fun onPowerStateClick() {
            if (!NetworkUtil.isInternetAvailable()) {
               showSnackBar(binding.root, getString(R.string.msg_pls_check_internet))
                return
            }
            if (!isConnectionStateOnLine()) {
               showSnackBar(binding.root, getString(R.string.msg_ctrl_dev_offline))
                return
            }

            if (mDeviceListUi?.childLock == true && mDeviceListUi?.state == true) {
               showSnackBar(binding.root, getString(R.string.msg_ctrl_dev_op_not_accept_childON))
                return
            }

            // The button stays disabled at half progress until a result or failure resets it.
            binding.incDashboard.incPowerBtm.btnPowerYes.setProgress(50)
            binding.incDashboard.incPowerBtm.btnPowerYes.isClickable = false
            val currentState = mDeviceListUi?.state ?: false
            viewModel.setPowerOnOff(mDeviceIdSelected, userViewModel.userAuthLiveData.value?.userId, !currentState)

    }

    /**
     * The perform* methods send the given value directly, with none of the click guards.
     */
    override fun performPowerAction(powerOnOff: Boolean) {
        viewModel.setPowerOnOff(mDeviceIdSelected, userViewModel.userAuthLiveData.value?.userId, powerOnOff)
    }

    override fun onChildLockClick() {
        if (!NetworkUtil.isInternetAvailable()) {
           showSnackBar(binding.root, getString(R.string.msg_pls_check_internet))
            return
        }

        if (!isConnectionStateOnLine()) {
           showSnackBar(binding.root, getString(R.string.msg_ctrl_dev_offline))
            return
        }

        // Child lock can only be changed while the device is powered.
        if (!getPowerState()) {
           showSnackBar(binding.root, getString(R.string.msg_ctrl_op_not_accept))
            return
        }

        binding.incDashboard.incChildLck.btnChildYes.setProgress(50)
        binding.incDashboard.incChildLck.btnChildYes.isClickable = false
        val currentState = mDeviceListUi?.childLock ?: false
        viewModel.setChildLockOnOff(mDeviceIdSelected, userViewModel.userAuthLiveData.value?.userId, !currentState)


    }

    override fun performChildLockAction(childLock: Boolean) {
        viewModel.setChildLockOnOff(mDeviceIdSelected, userViewModel.userAuthLiveData.value?.userId, childLock)
    }

    override fun onModeClick() {
        if (!NetworkUtil.isInternetAvailable()) {
           showSnackBar(binding.root, getString(R.string.msg_pls_check_internet))
            return
        }

        if (!isConnectionStateOnLine()) {
           showSnackBar(binding.root, getString(R.string.msg_ctrl_dev_offline))
            return
        }

        if (!isControlActionPermitted()) {
            showSnackBar(binding.root, getString(R.string.msg_ctrl_op_not_accept))
            return
        }

        // The request sends mUserModeValue, not mDeviceListUi.mode. The latter only has to be
        // non-null. The mode radio group is disabled while the request runs.
        if (mDeviceListUi?.mode == null) {
            showSnackBar(binding.root, getString(R.string.msg_pls_slct_mode))
            return
        }

        binding.incDashboard.incModeBtm.imgBtnSetMode.setProgress(50)
        binding.incDashboard.incModeBtm.imgBtnSetMode.isClickable = false
        changeStateOfTimerRadio(binding.incDashboard.incModeBtm.rgModeSelector, false)
        viewModel.setDeviceMode(mDeviceIdSelected, userViewModel.userAuthLiveData.value?.userId, mUserModeValue)

    }

    override fun performModesAction() {
        viewModel.setDeviceMode(mDeviceIdSelected, userViewModel.userAuthLiveData.value?.userId, mUserModeValue)
    }

    override fun onSleepTimerClick() {
        if (!NetworkUtil.isInternetAvailable()) {
            showSnackBar(binding.root, getString(R.string.msg_pls_check_internet))
            return
        }

        if (!isConnectionStateOnLine()) {
            showSnackBar(binding.root, getString(R.string.msg_ctrl_dev_offline))
            return
        }
        // With a snapshot present, state false sends SetTimerOnReq with mUserTimerOnValue. State
        // true or null sends SetTimerOffReq with mUserTimerOffValue.
        if (mDeviceListUi == null) {
            showSnackBar(binding.root, getString(R.string.msg_set_timer))
            return
        }

        binding.incDashboard.incTimerBtm.imgBtnSetTimer.setProgress(50)
        binding.incDashboard.incTimerBtm.imgBtnSetTimer.isClickable = false
        changeStateOfTimerRadio(binding.incDashboard.incTimerBtm.radGrpTimer, false)
        viewModel.setDeviceTimer(mDeviceIdSelected, userViewModel.userAuthLiveData.value?.userId, if (mDeviceListUi?.state == false) SetTimerOnReq(mUserTimerOnValue) else SetTimerOffReq(mUserTimerOffValue))
    }

    override fun performSleepTimerAction(timerValue: String) {
        // Also stores timerValue in the matching field, so a later onSleepTimerClick resends it.
        viewModel.setDeviceTimer(mDeviceIdSelected, userViewModel.userAuthLiveData.value?.userId, if (mDeviceListUi?.state == false) {
            mUserTimerOnValue = timerValue
            SetTimerOnReq(mUserTimerOnValue)
        } else {
            mUserTimerOffValue = timerValue
            SetTimerOffReq(mUserTimerOffValue)
        })
    }

    override fun onAnionClick() {
        if (!NetworkUtil.isInternetAvailable()) {
            showSnackBar(binding.root, getString(R.string.msg_pls_check_internet))
            return
        }

        if (!isConnectionStateOnLine()) {
            showSnackBar(binding.root, getString(R.string.msg_ctrl_dev_offline))
            return
        }
        if (!isControlActionPermitted()) {
            showSnackBar(binding.root, getString(R.string.msg_ctrl_op_not_accept))
            return
        }
        binding.incDashboard.incAnionLck.btnAnionYes.setProgress(50)
        binding.incDashboard.incAnionLck.btnAnionYes.isClickable = false
        val currentState = mDeviceListUi?.anion ?: false
        viewModel.setAnionOnOff(mDeviceIdSelected, userViewModel.userAuthLiveData.value?.userId, !currentState)
    }

    override fun performAnionAction(anionOnOff: Boolean) {
        viewModel.setAnionOnOff(mDeviceIdSelected, userViewModel.userAuthLiveData.value?.userId, anionOnOff)
    }

    override fun onLcdClick() {
        if (!NetworkUtil.isInternetAvailable()) {
            showSnackBar(binding.root, getString(R.string.msg_pls_check_internet))
            return
        }

        if (!isConnectionStateOnLine()) {
            showSnackBar(binding.root, getString(R.string.msg_ctrl_dev_offline))
            return
        }

        if (!isControlActionPermitted()) {
            showSnackBar(binding.root, getString(R.string.msg_ctrl_op_not_accept))
            return
        }
        binding.incDashboard.incLcdLck.btnLcdYes.setProgress(50)
        binding.incDashboard.incLcdLck.btnLcdYes.isClickable = false
        val currentState = mDeviceListUi?.lcd ?: false
        // Unlike the other controls, LCD closes the bottom sheet right after sending.
        viewModel.setDeviceLcd(mDeviceIdSelected, userViewModel.userAuthLiveData.value?.userId, !currentState)
        dismissBtmSheet()
    }

    override fun makeVisibleAllBtmMenu() {
        super.makeVisibleAllBtmMenu()
        // imgMore appears with the full bottom menu and is hidden while a single menu is shown.
        // INVISIBLE keeps its layout space.
        binding.incDashboard.imgMore.visibility = View.VISIBLE

    }


    override fun hideAllBottomMenuExcept(view: CheckBox) {
        super.hideAllBottomMenuExcept(view)
        binding.incDashboard.imgMore.visibility = View.INVISIBLE

    }

    private fun initMorePopupView() {
        // The popup wraps its content, closes on outside touches and uses bg_search as background.
        mPopupWindowMore = PopupWindow(popupBinding.root, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The content is not laid out yet, so it is measured here; the listener uses this stored
        // height.
        popupBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        mPopupWindowHight = popupBinding.root.measuredHeight
        mPopupWindowMore.isOutsideTouchable = true
        mPopupWindowMore.isTouchable = true
        mPopupWindowMore.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_search))
        // ACTION_OUTSIDE dismisses the popup and consumes the event. Every other event is passed
        // on to the popup.
        mPopupWindowMore.setTouchInterceptor { _, event ->
            if (event?.action == MotionEvent.ACTION_OUTSIDE) {
                mPopupWindowMore.dismiss()
                return@setTouchInterceptor true
            }
            return@setTouchInterceptor false
        }
        mPopupWindowMore.elevation = 5.0f
        popupBinding.cbAnionState.setOnClickListener {
                // A CheckBox toggles itself before its click listener runs. The label therefore
                // reflects the new value, and the explicit inversion then restores the value from
                // before the tap, with checkIon set to match.
                binding.incDashboard.incAnionLck.tvLabelConfirmAnion.text = if (popupBinding.cbAnionState.isChecked) {
                    getString(R.string.msg_wnt_to_anion_on)
                } else getString(R.string.msg_wnt_to_anion_off)
                hideAllBtmSheetExcept(binding.incDashboard.incAnionLck.root)
                hideAllBtmMenu()
                hideAllBottomMenuExcept(binding.incDashboard.checkIon)
                showBtmSheet()
                mPopupWindowMore.dismiss()
                popupBinding.cbAnionState.isChecked = !popupBinding.cbAnionState.isChecked
                binding.incDashboard.checkIon.isChecked = popupBinding.cbAnionState.isChecked
        }

        popupBinding.btnLcdState.setOnClickListener {

                // Unlike the anion entry, this opens the LCD sheet without hideAllBottomMenuExcept
                // and without changing any checked state.
                binding.incDashboard.incLcdLck.tvLabelConfirmLcd.text = if (popupBinding.btnLcdState.isChecked) {
                     getString(R.string.msg_wnt_to_lcd_on)
                } else getString(R.string.msg_wnt_to_lcd_off)
                hideAllBtmSheetExcept(binding.incDashboard.incLcdLck.root)
                hideAllBtmMenu()
                showBtmSheet()
                mPopupWindowMore.dismiss()
        }

        popupBinding.btnScheduler.setOnClickListener {
            onSelectScheduler()
        }

    }

    override fun listeners() {
        super.listeners()
        binding.incDashboard.imgMore.setOnClickListener {
            // The offset is three imgMore heights plus the popup height, passed as a negative y so
            // the popup opens above the button. For example, 40px and 300px give -420. A tap while
            // the popup is showing does nothing.
            val height = (binding.incDashboard.imgMore.height *3) + mPopupWindowHight!!
                if (!mPopupWindowMore.isShowing) {
                    mPopupWindowMore.showAsDropDown(binding.incDashboard.imgMore, 0, -height, Gravity.CENTER_VERTICAL)

                }

        }
    }

    /**
     * Needs a selected device. Opens ContainerActivity on the scheduler screen for that device id.
     */
    private fun onSelectScheduler() {
        if (mDeviceListUi == null) {
            return
        }
        val intent = Intent(this, ContainerActivity::class.java)
        intent.putExtra(EXTRA_ACTION, SideMenu.TIMER_SCHEDULER)
        intent.putExtra(EXTRA_DEVICE_ID, mDeviceListUi?.deviceId)
        startActivity(intent)
    }

}
