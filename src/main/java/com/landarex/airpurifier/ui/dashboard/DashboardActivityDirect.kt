/*
 * Runs the dashboard that controls a purifier over a direct UDP link. onCreate subscribes to the
 * view model's LiveData: device data updates the cached mDeviceListUi, and each command result
 * either redraws on UDP_OK or sends the in-flight button to progressBtnFailed. Each click handler
 * checks online state, permissions and the UDP link, sets its button to progress 50 and makes it
 * unclickable, then sends the toggled value through performAction. The perform*Action overrides
 * skip those checks and send the value they are given. onStart hides the scheduler button and asks
 * for fresh device data on every visit to the screen.
 */
package com.landarex.airpurifier.ui.dashboard

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.udp.UdpConnectViewModel
import com.landarex.airpurifier.udp.constant.UdpGenerics.UdpStatusCode.UDP_OK
import com.landarex.airpurifier.utils.cachePreviousData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DashboardActivityDirect : Hilt_DashboardActivityDirect(){

    /**
     * Both view models come from viewModels(), so they are scoped to this activity and survive
     * configuration changes.
     */
    private val viewModel: DashboardViewModelDirect by viewModels()
    private val udpConnectViewModel: UdpConnectViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Hide the more button
        binding.incDashboard.imgMore.visibility = View.INVISIBLE

        viewModel.showProgress.observe(this){
            if(it){
                showProgress()
            }
            else{
                dismissProgress()
            }

        }

        // A Success result is used only when a cached mDeviceListUi already exists; otherwise the
        // reply is dropped and nothing is redrawn.
        viewModel.getDeviceDataResult.observe(this){ result ->
            when(result){
                is DashboardViewModelDirect.GetDeviceDataResult.Success -> {
                    mDeviceListUi?.let {
                        // Fall back to the cached label, then the AP SSID, then the device id
                        var deviceName = result.device.label
                        // Only a null label from the device triggers the fallback, so an empty
                        // label sent by the device is kept. Example: device label null, cached
                        // label "", apSsid null gives the device id as the name.
                        if(deviceName == null){
                            deviceName = it.label
                            if(deviceName.isNullOrEmpty()){
                                deviceName = if(!result.device.apSsid.isNullOrEmpty()){
                                    result.device.apSsid
                                } else {
                                    result.device.deviceId
                                }
                            }
                        }

                        // The merged model replaces the cache before refreshUi, so the redraw
                        // reads the new values.
                        mDeviceListUi = cachePreviousData(it,result.device,deviceName)
                        refreshUi()
                    }
                }

                is DashboardViewModelDirect.GetDeviceDataResult.Error -> {
                    // On error the cached model and the widgets stay as they were; only the
                    // message is shown.
                    showSnackBar(binding.root,getString(R.string.msg_dev_conn_lost))
                }
            }
        }

        viewModel.setPowerResult.observe(this){
            when(it){
                is DashboardViewModelDirect.SetPowerResult.Success -> {
                    // Timer values are reset only when the power change was acknowledged;
                    // onCommandSuccess still runs afterwards in both cases.
                    if(it.replyStatus == UDP_OK.code){
                        resetTimerValues()
                    }

                    onCommandSuccess(it.replyStatus)
                }

                DashboardViewModelDirect.SetPowerResult.Error -> {
                    onCommandError(getString(R.string.msg_state_upd_failed))
                }
            }
        }

        viewModel.setChildLockResult.observe(this){
            when(it){
                is DashboardViewModelDirect.SetChildLockResult.Success -> {
                    onCommandSuccess(it.replyStatus)
                }

                DashboardViewModelDirect.SetChildLockResult.Error -> {
                    onCommandError(getString(R.string.msg_chl_lck_upd_failed))
                }
            }
        }

        viewModel.setDeviceModeResult.observe(this){
            when(it){
                is DashboardViewModelDirect.SetDeviceModeResult.Success -> {
                    onCommandSuccess(it.replyStatus)
                }

                is DashboardViewModelDirect.SetDeviceModeResult.Error -> {
                    onCommandError(getString(R.string.msg_mode_upd_failed))
                }
            }
        }

        viewModel.setDeviceTimerResult.observe(this){
            when(it){
                is DashboardViewModelDirect.SetDeviceTimerResult.Success -> {
                    onCommandSuccess(it.replyStatus)
                }

                is DashboardViewModelDirect.SetDeviceTimerResult.Error -> {
                    onCommandError(getString(R.string.msg_timr_upd_failed))
                }
            }
        }

        viewModel.setAnionResult.observe(this){
            when(it){
                is DashboardViewModelDirect.SetAnionResult.Success -> {
                    onCommandSuccess(it.replyStatus)
                }

                DashboardViewModelDirect.SetAnionResult.Error -> {
                    onCommandError(getString(R.string.msg_anion_upd_failed))
                }
            }
        }

        viewModel.setLcdResult.observe(this){
            when(it){
                is DashboardViewModelDirect.SetLcdResult.Success -> {
                    onCommandSuccess(it.replyStatus)
                }

                DashboardViewModelDirect.SetLcdResult.Error -> {
                    // Unlike the other handlers, this message is a literal rather than a string
                    // resource.
                    onCommandError("Failed to update !!!")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, so the scheduler button is hidden each time the screen returns
        // to the foreground.
        popupBinding.btnScheduler.visibility = View.GONE

        // Because this is called from onStart, coming back to the screen checks the link again and
        // requests the device data again.
        observeDeviceData()

    }

    override fun updateCenterWidgetDrawable() {
        setCenterWidgetDrawable(R.drawable.direct_mode_offline)
    }

    private fun observeDeviceData() {
        // With no UDP link, the screen shows the message and neither subscribes nor requests data.
        if(!DirectModeGenerics.isUdpConnected()){
            showSnackBar(binding.root,getString(R.string.msg_dev_conn_lost))
            return
        }
        // Sets up the subscription first, then requests the current device data.
        viewModel.observeDeviceData()
        viewModel.getDeviceData()
    }

    override fun onPowerStateClick() {
        if(!isConnectionStateOnLine()){
            showSnackBar(binding.root,getString(R.string.msg_ctrl_dev_discont))
            return
        }

        // This check returns without a message; performAction checks the link again just before
        // sending.
        if(!DirectModeGenerics.isUdpConnected()){
            return
        }

        // This rule only stops turning the device off while it is locked. Turning it on while
        // child lock is set is still allowed.
        if(mDeviceListUi?.childLock == true && mDeviceListUi?.state == true){
            //Return when Child Lock is On and value state user is trying to set is OFF
            showSnackBar(binding.root,getString(R.string.msg_ctrl_dev_op_not_accept_childON))
            return
        }

        mDeviceListUi?.state?.let { value ->
            binding.incDashboard.incPowerBtm.btnPowerYes.progress = 50
            binding.incDashboard.incPowerBtm.btnPowerYes.isClickable = false

            // The value sent is the inverse of the cached state, for example a state of true sends
            // false.
            performAction { viewModel.setPowerOnOff(!value) }
        }
    }

    /**
     * Unlike onPowerStateClick, this applies no online, child-lock or progress handling, only the
     * UDP check inside performAction.
     */
    override fun performPowerAction(powerOnOff: Boolean) {
        performAction {
            viewModel.setPowerOnOff(powerOnOff)
        }
    }

    override fun onChildLockClick() {
        if(!isConnectionStateOnLine()){
            showSnackBar(binding.root,getString(R.string.msg_ctrl_dev_discont))
            return
        }

        // Child lock can only be changed while the device is powered on.
        if(!getPowerState()){
            showSnackBar(binding.root,getString(R.string.msg_ctrl_op_not_accept))
            return
        }

        if(!DirectModeGenerics.isUdpConnected()){
            return
        }

        // If childLock is still unknown, nothing is sent and the button is left as it is.
        mDeviceListUi?.childLock?.let { value->

            binding.incDashboard.incChildLck.btnChildYes.progress = 50
            binding.incDashboard.incChildLck.btnChildYes.isClickable = false

            performAction { viewModel.setChildLockOnOff(!value) }
        }
    }

    override fun performChildLockAction(childLock: Boolean) {
        performAction {
            viewModel.setChildLockOnOff(childLock)
        }
    }

    override fun onModeClick() {
        if(!isConnectionStateOnLine()){
            showSnackBar(binding.root,getString(R.string.msg_ctrl_dev_discont))
            return
        }

        if(!isControlActionPermitted()){
            showSnackBar(binding.root,getString(R.string.msg_ctrl_op_not_accept))
            return
        }

        if(!DirectModeGenerics.isUdpConnected()){
            return
        }

        // The null check is on the device's reported mode, but the value sent is the user's
        // selection in mUserModeValue.
        if(mDeviceListUi?.mode == null){
            showSnackBar(binding.root,getString(R.string.msg_pls_slct_mode))
            return
        }

        binding.incDashboard.incModeBtm.imgBtnSetMode.progress = 50
        binding.incDashboard.incModeBtm.imgBtnSetMode.isClickable = false

        // The mode radio group is disabled while the request is in flight.
        changeStateOfTimerRadio(binding.incDashboard.incModeBtm.rgModeSelector,false)

        performAction { viewModel.setDeviceMode(mUserModeValue) }
    }

    override fun performModesAction() {
        performAction { viewModel.setDeviceMode(mUserModeValue) }
    }

    override fun onSleepTimerClick() {
        if(!isConnectionStateOnLine()){
            showSnackBar(binding.root,getString(R.string.msg_ctrl_dev_discont))
            return
        }

        if(!DirectModeGenerics.isUdpConnected()){
            return
        }

        if(mDeviceListUi == null){
            showSnackBar(binding.root,getString(R.string.msg_set_timer))
            return
        }

        binding.incDashboard.incTimerBtm.imgBtnSetTimer.progress = 50
        binding.incDashboard.incTimerBtm.imgBtnSetTimer.isClickable = false

        changeStateOfTimerRadio(binding.incDashboard.incTimerBtm.radGrpTimer,false)

        performAction {
            // A device that is off gets a timer-on request and one that is on gets a timer-off
            // request. A missing user value is sent as an empty string.
            viewModel.setDeviceTimer(
                if(mDeviceListUi?.state == false) SetTimerOnReq(mUserTimerOnValue ?: "")
                else SetTimerOffReq(mUserTimerOffValue ?: "")
            )
        }
    }

    override fun performSleepTimerAction(timerValue: String) {
        performAction {
            viewModel.setDeviceTimer(
                if(mDeviceListUi?.state == false) {
                    // The chosen value is stored, so a later onSleepTimerClick sends the same
                    // timer again.
                    mUserTimerOnValue = timerValue
                    SetTimerOnReq(timerValue)
                }
                else {
                    mUserTimerOffValue = timerValue
                    SetTimerOffReq(timerValue)
                }
            )
        }
    }

    override fun onAnionClick() {
        if(!isConnectionStateOnLine()){
            showSnackBar(binding.root,getString(R.string.msg_ctrl_dev_discont))
            return
        }

        if(!isControlActionPermitted()){
            showSnackBar(binding.root,getString(R.string.msg_ctrl_op_not_accept))
            return
        }

        if(!DirectModeGenerics.isUdpConnected()){
            return
        }

        mDeviceListUi?.anion?.let { anionOnOff ->

            binding.incDashboard.incAnionLck.btnAnionYes.progress = 50
            binding.incDashboard.incAnionLck.btnAnionYes.isClickable = false

            performAction { viewModel.setAnionOnOff(!anionOnOff) }
        }

    }

    override fun performAnionAction(anionOnOff: Boolean) {
        performAction {
            viewModel.setAnionOnOff(anionOnOff)
        }
    }

    override fun onLcdClick() {
        if(!isConnectionStateOnLine()){
            showSnackBar(binding.root,getString(R.string.msg_ctrl_dev_discont))
            return
        }

        if(!isControlActionPermitted()){
            showSnackBar(binding.root,getString(R.string.msg_ctrl_op_not_accept))
            return
        }

        if(!DirectModeGenerics.isUdpConnected()){
            return
        }

        // When lcd is null, nothing is sent, but the bottom sheet below is still dismissed.
        mDeviceListUi?.lcd?.let { lcdOnOff ->

            binding.incDashboard.incLcdLck.btnLcdYes.progress = 50
            binding.incDashboard.incLcdLck.btnLcdYes.isClickable = false

            performAction { viewModel.setDeviceLcd(!lcdOnOff) }
        }

        // This is reached only after the online, permission and UDP checks above have passed.
        dismissBtmSheet()
    }

    /**
     * Every send passes through here, so a link lost between the click checks and the send shows
     * the connection-lost message and the action is skipped.
     */
    private fun performAction(action: () -> Unit){
        if(!DirectModeGenerics.isUdpConnected()){
            showSnackBar(binding.root,getString(R.string.msg_dev_conn_lost))
            return
        }
        action()
    }

    private fun revertBtnProgressIfAny(){
        // If there is no active progress button this does nothing. Otherwise it restores the
        // button to progress 0 and makes it clickable again.
        progBtnActive?.let {
            it.progress = 0
            it.isClickable = true
        }
    }

    private fun onCommandSuccess(replyStatus: Int?){
        // A null replyStatus is not UDP_OK, so a missing status is handled as a failure.
        if(replyStatus == UDP_OK.code){
            refreshUi()
        }
        else{
            progressBtnFailed()
        }
    }

    private fun onCommandError(msg: String){
        // The message is shown first, then the pending button is handled the same way as a non-OK
        // reply.
        showSnackBar(binding.root,msg)
        progressBtnFailed()
    }
}
