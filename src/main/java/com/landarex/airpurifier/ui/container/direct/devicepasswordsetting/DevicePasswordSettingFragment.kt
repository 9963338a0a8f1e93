/*
 * Lets the user change a device's access-point Wi-Fi password over the direct UDP connection. When
 * the view is created, the fragment subscribes to the view model's LiveData, disables the submit
 * button, wires its listeners and requests the current Wi-Fi configuration. A successful fetch
 * stores the access-point password, and the "present password" field is checked against it. A
 * valid submit swaps the form for a status screen and calls changePassword. The reply sets
 * deviceWiFiPwdUpdated, which decides whether the status button closes the activity or returns to
 * the form.
 */
package com.landarex.airpurifier.ui.container.direct.devicepasswordsetting

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.databinding.FragmentDevicePasswordSettingBinding
import com.landarex.airpurifier.udp.constant.UdpGenerics
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.WiFiConfigurations
import com.landarex.airpurifier.utils.KeyboardUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DevicePasswordSettingFragment : Hilt_DevicePasswordSettingFragment() {

    private lateinit var binding: FragmentDevicePasswordSettingBinding
    private val viewModel by viewModels<DevicePasswordSettingViewModel>()
    private lateinit var airpurifierActivity: AirpurifierActivity
    /**
     * Stays null until the configuration fetch succeeds, and while it is null validatePresentPwd
     * returns false, so every submit shows the wrong-password message.
     */
    private var deviceWiFiPwd: String? = null
    /**
     * Written only by the change-password observer and read by the status-screen button to choose
     * between finishing and going back.
     */
    private var deviceWiFiPwdUpdated = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AirpurifierActivity, otherwise this cast throws when the fragment
        // attaches.
        airpurifierActivity = context as AirpurifierActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentDevicePasswordSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.showProgress.observe(viewLifecycleOwner) { showProgress ->
            if (showProgress) {
                airpurifierActivity.showProgress()
            } else {
                airpurifierActivity.dismissProgress()
            }
        }

        // Only Success is handled here, so any other fetch result leaves deviceWiFiPwd null.
        viewModel.getWifiConfigResult.observe(viewLifecycleOwner) {
            if (it is DevicePasswordSettingViewModel.GetWifiConfigResult.Success) {
                onGetWifiConfigResultSuccess(it.wiFiConfigurations)
            }
        }

        viewModel.changePasswordResult.observe(viewLifecycleOwner) {
            if (it is DevicePasswordSettingViewModel.ChangePasswordResult.Success) {

                // A reply counts as success only when its status equals the UDP_OK code, so a
                // missing status is treated as a failure. The flag is reset so that the retry
                // button reopens the form.
                if (it.replyStatus == null || it.replyStatus != UdpGenerics.UdpStatusCode.UDP_OK.code) {
                    deviceWiFiPwdUpdated = false
                    onChangeDevicePasswordError()
                    return@observe
                }

                deviceWiFiPwdUpdated = true
                onChangeDevicePasswordSuccess()
            } else if (it is DevicePasswordSettingViewModel.ChangePasswordResult.Error) {
                onChangeDevicePasswordError()
            }
        }

        // The button stays disabled until both fields hold at least 8 characters after trimming,
        // as the text watchers below re-evaluate.
        disableButton()
        listener()
        getPresetDeviceWiFiDetails()
    }

    private fun getPresetDeviceWiFiDetails() {
        if (!DirectModeGenerics.isUdpConnected()) {
            showSnack(getString(R.string.msg_dev_conn_lost))
            return
        }

        viewModel.getWiFiConfiguration()

    }

    private fun onGetWifiConfigResultSuccess(wifiSettings: WiFiConfigurations) {
        deviceWiFiPwd = wifiSettings.apConfig?.password
        binding.tvDeviceIidValuePwd.text = DirectModeGenerics.getDeviceLabelDirect()

    }

    private fun listener() {
        binding.btnSubmitNewPwd.setOnClickListener {
            if (!DirectModeGenerics.isUdpConnected()) {
                showSnack(getString(R.string.msg_dev_conn_lost))
                return@setOnClickListener
            }

            // Trimming drops leading and trailing spaces before isPasswordValid runs, so only
            // inner spaces can reject the new password.
            var newPwd = binding.etNewPwdValue.text.toString().trim()

            // The present password is checked first, so a wrong current password is reported even
            // when the new one is also invalid.
            if (validatePresentPwd()) {
                if (isPasswordValid(newPwd)) {
                    // The form is hidden and the status screen shown before the request is sent.
                    // The success and error handlers then fill in this same screen.
                    binding.scrDevicePwd.visibility = View.GONE
                    binding.screenProgress.root.visibility = View.VISIBLE
                    binding.screenProgress.devPwdStatusText.visibility = View.VISIBLE

                    changeDevicePassWord(newPwd)
                } else {
                    showSnack(getString(R.string.msg_entr_accs_point_pwd))
                }
            } else {
                showSnack(getString(R.string.msg_entr_wrong_pwd))
            }
        }

        binding.screenProgress.btnDevPwdSubmit.setOnClickListener {
            // After a failure, the form and submit button are restored, while the status views
            // keep their last state until the next result overwrites them.
            if (deviceWiFiPwdUpdated) { // If WiFi pwd update success, close the activity
                airpurifierActivity.finish()
            } else { // Else go back to previous screen.
                binding.scrDevicePwd.visibility = View.VISIBLE
                binding.btnSubmitNewPwd.visibility = View.VISIBLE
                binding.screenProgress.root.visibility = View.GONE
            }
        }

        binding.etPresentPwdValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Both watchers run the same check, so editing either field re-evaluates both
                // lengths.
                if (isOkayToProceed()) {
                    enableButton()
                } else {
                    disableButton()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        binding.etNewPwdValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isOkayToProceed()) {
                    enableButton()
                } else {
                    disableButton()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    private fun changeDevicePassWord(newPwd: String) {

        // The keyboard is hidden before the connection check, so it closes even when the request
        // is not sent.
        KeyboardUtil.hideKeyboard(airpurifierActivity)

        if (!DirectModeGenerics.isUdpConnected()) {
            showSnack(getString(R.string.msg_dev_conn_lost))
            return
        }

        // The outcome arrives asynchronously through the changePasswordResult observer registered
        // in onViewCreated.
        viewModel.changePassword(newPwd)
    }

    private fun onChangeDevicePasswordSuccess() {
        // This shows the success text, icon and close button and hides the form, so the status
        // button now leads to finish().
        showSnack(getString(R.string.msg_entr_pwd_succ))
        binding.scrDevicePwd.visibility = View.GONE
        binding.btnSubmitNewPwd.visibility = View.GONE
        binding.screenProgress.devPwdStatusText.visibility = View.VISIBLE
        binding.screenProgress.devPwdStatusText.text = getString(R.string.Wifi_pwd_chg_success)
        binding.screenProgress.pwdImgSuccess.visibility = View.VISIBLE
        binding.screenProgress.btnDevPwdSubmit.visibility = View.VISIBLE
        animateView(binding.screenProgress.pwdImgSuccess)
    }

    private fun onChangeDevicePasswordError() {
        showSnack(getString(R.string.msg_entr_pwd_fail))
        binding.scrDevicePwd.visibility = View.GONE
        binding.btnSubmitNewPwd.visibility = View.GONE
        binding.screenProgress.pwdImgFail.visibility = View.VISIBLE
        binding.screenProgress.devPwdStatusText.visibility = View.VISIBLE
        binding.screenProgress.devPwdStatusText.text = getString(R.string.Wifi_pwd_chg_faile)
        binding.screenProgress.btnDevPwdSubmit.visibility = View.VISIBLE
        // The status button is relabelled as retry, and because deviceWiFiPwdUpdated is false its
        // click returns to the form.
        binding.screenProgress.btnDevPwdSubmit.text = getString(R.string.label_retry)
        animateView(binding.screenProgress.pwdImgFail)
    }

    private fun animateView(image: ImageView) {
        // This fades the icon's alpha from 0.3 to 1.0 over 2000 ms.
        val fadeAnim =
            ObjectAnimator.ofFloat(image, "alpha", 0.3f, 1.0f).apply { duration = 2000 }
        val animatorSet = AnimatorSet()
        animatorSet.play(fadeAnim)
        animatorSet.play(fadeAnim)
        animatorSet.start()
    }

    fun isOkayToProceed(): Boolean {
        // Both entries are trimmed, so "abcdefg " has a length of 7 and keeps the button disabled.
        var presentPwd = binding.etPresentPwdValue.text.toString().trim()
        var newPwd = binding.etNewPwdValue.text.toString().trim()
        return presentPwd.length >= 8 && newPwd.length >= 8
    }

    private fun validatePresentPwd(): Boolean {
        // Passes only when a non-empty stored password exactly matches the field as typed, without
        // trimming. For example, a stored "secret12" fails against a typed "secret12 ".
        return deviceWiFiPwd?.let { it.isNotEmpty() && it.contentEquals(binding.etPresentPwdValue.text.toString()) }
            ?: false
    }

    private fun isPasswordValid(password: String): Boolean {
        // Requires at least 8 characters and no space. For example, "newpass12" passes and "new
        // pass1" fails.
        return (password.length >= 8 && !password.contains(" "))
    }

    private fun enableButton() {
        // Alpha follows the enabled state, so a fully opaque button means it can be pressed and
        // 0.5 means it cannot.
        binding.btnSubmitNewPwd.alpha = 1f
        binding.btnSubmitNewPwd.isEnabled = true
    }

    private fun disableButton() {
        binding.btnSubmitNewPwd.alpha = 0.5f
        binding.btnSubmitNewPwd.isEnabled = false

    }

    private fun showSnack(msg: String) {
        // Snackbars are anchored to this fragment's root view through the host activity's helper.
        airpurifierActivity.showSnackBar(binding.root, msg)
    }


}
