/*
 * Drives cloud registration of an air purifier. The serial number comes from the fragment
 * arguments and the user types a device name. Pressing continue first fetches the user's device id
 * list through CloudDeviceRegViewModel. LiveData observers carry the flow on: a list reply either
 * stops with an already-exists message or leads to registerDevice, and that reply shows success or
 * failure. The isDevicesAdded flag, set by these outcomes, decides whether the shared retry button
 * goes back or finishes the host activity with a result.
 */
package com.landarex.airpurifier.qr

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DeviceConfiguration
import com.landarex.airpurifier.constant.EXTRA_DEVICE_CONFIGURATION_KEY
import com.landarex.airpurifier.databinding.LayoutCloudRegBinding
import com.landarex.airpurifier.models.cloud.DeviceIdList
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.ui.home.cloud.UserViewModel
import com.landarex.airpurifier.utils.KeyboardUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CloudDeviceRegFragment : Hilt_CloudDeviceRegFragment(), View.OnClickListener {

    /**
     * Both view models are scoped to this fragment; userViewModel's auth LiveData supplies the
     * userId for both cloud calls.
     */
    private val viewModel: CloudDeviceRegViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private lateinit var binding: LayoutCloudRegBinding
    private lateinit var airpurifierActivity: AirpurifierActivity
    private var mSerialNo: String? = null
    /**
     * True only after a successful registration, when the retry button acts as a done button.
     */
    private var isDevicesAdded = false
    /**
     * Captured when continue is pressed, trimmed, and used later by the registration call.
     */
    private var mDeviceName: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AirpurifierActivity, which supplies progress, snackbar and fragment
        // manager; any other host throws ClassCastException here.
        airpurifierActivity = context as AirpurifierActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutCloudRegBinding.inflate(inflater, container, false)
        // Requested early so userAuthLiveData can hold a value by the time continue is pressed;
        // while it is null, the calls below pass an empty userId.
        userViewModel.getUserAuth()
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again with each new view.
        viewModel.getDeviceIdListResult.observe(viewLifecycleOwner) {
            when (it) {
                is GetDeviceIdListResult.Success -> onDeviceIdListResponse(it.deviceIdList)
                is GetDeviceIdListResult.Error -> deviceAddFailed(it.errorCode)
            }
        }

        viewModel.registerDeviceResult.observe(viewLifecycleOwner) {
            when (it) {
                is RegisterDeviceResult.Success -> deviceAdded()
                is RegisterDeviceResult.Error -> deviceAddFailed(it.errorCode)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already inflated when the serial is written into
        // it.
        parseBundle()
        listeners()
    }

    private fun parseBundle() {
        mSerialNo = arguments?.getString(SERIAL_NO)
        // With no argument the field is empty and mSerialNo stays null, which is then passed to
        // registerDevice as null.
        binding.edSerialNo.setText(mSerialNo ?: "")
    }

    private fun listeners() {
        binding.btnContAddDevice.setOnClickListener(this)
        binding.incCloudRegProg.btnRetry.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view == binding.btnContAddDevice) {
            registerDevice()
        } else if (view == binding.incCloudRegProg.btnRetry) {
            onButtonPressed()
        }
    }

    /**
     * After success the button text is the done label and a tap closes the activity; after any
     * failure a tap goes back.
     */
    private fun onButtonPressed() {
        if (isDevicesAdded) {
            goToHomeScreen()
        } else {
            retryAddDevice()
        }
    }

    /**
     * POP_BACK_STACK_INCLUSIVE also removes the entry carrying that name, so the screen before it
     * shows.
     */
    private fun retryAddDevice() {
        // Uses the companion's tag, not the fragment's own tag
        airpurifierActivity.supportFragmentManager.popBackStack(
            Companion.tag,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * The form is hidden and the progress panel shown at once, before any reply; the registration
     * call waits for the device id list.
     */
    private fun registerDevice() {
        KeyboardUtil.hideKeyboard(airpurifierActivity)
        mDeviceName = binding.edDevName.text.toString().trim()

        airpurifierActivity.showProgress()
        viewModel.getDeviceIdList(userViewModel.userAuthLiveData.value?.userId ?: "")

        binding.lVSetupScrn.visibility = View.GONE
        binding.incCloudRegProg.root.visibility = View.VISIBLE
    }

    private fun onDeviceIdListResponse(deviceIdList: DeviceIdList?) {
        // Example: serial A1 against a list holding A1 and B2 stops here with no registration
        // call.
        if (isDeviceAlreadyRegistered(deviceIdList, mSerialNo)) {
            deviceAlreadyExist()
        } else {
            viewModel.registerDevice(
                mSerialNo,
                mDeviceName ?: "",
                userViewModel.userAuthLiveData.value?.userId ?: ""
            )
        }
    }

    /**
     * Compares each deviceId to the serial with string equality; a null serial matches only an
     * entry whose deviceId is null.
     */
    private fun isDeviceAlreadyRegistered(
        deviceIdList: DeviceIdList?,
        mSerialNo: String?
    ): Boolean {
        // A reply without the devices array (no device registered yet) has nothing to match.
        for (deviceId in deviceIdList?.deviceIdList.orEmpty()) {
            if (deviceId.deviceId == mSerialNo) {
                return true
            }
        }
        return false
    }

    /**
     * Handles errors from both the list fetch and the registration; code 404 gets the re-confirm
     * message, every other code the generic one.
     */
    private fun deviceAddFailed(errorCode: Int) {
        isDevicesAdded = false
        var msg = getString(R.string.msg_not_able_reg)
        if (errorCode == 404) msg = getString(R.string.msg_device_not_added_re_confirm)
        Log.e("EEEEE", "Error Code: $errorCode, Message: $msg")
        // Shadows the fragment binding with the progress include for the rest of this method.
        val binding = binding.incCloudRegProg
        binding.imgAddFail.visibility = View.VISIBLE
        animateView(binding.imgAddFail)
        airpurifierActivity.dismissProgress()

        binding.regStatus.visibility = View.VISIBLE
        binding.regStatus.text = msg
        binding.btnRetry.visibility = View.VISIBLE
    }

    /**
     * Shows the same failure panel as deviceAddFailed with the already-exists text, so the button
     * still goes back.
     */
    private fun deviceAlreadyExist() {
        isDevicesAdded = false
        val msg = getString(R.string.msg_device_not_added_already_exist)
        binding.incCloudRegProg.imgAddFail.visibility = View.VISIBLE
        animateView(binding.incCloudRegProg.imgAddFail)
        airpurifierActivity.dismissProgress()

        binding.incCloudRegProg.regStatus.visibility = View.VISIBLE
        binding.incCloudRegProg.regStatus.text = msg
        binding.incCloudRegProg.btnRetry.visibility = View.VISIBLE
    }

    private fun deviceAdded() {
        // Set first so a tap on the button shown below finishes the activity instead of going
        // back.
        isDevicesAdded = true
        val msg = getString(R.string.msg_dev_added)
        airpurifierActivity.showSnackBar(binding.root, msg)
        airpurifierActivity.dismissProgress()
        binding.incCloudRegProg.imgAddSuccess.visibility = View.VISIBLE
        binding.incCloudRegProg.regStatus.visibility = View.VISIBLE
        binding.incCloudRegProg.regStatus.text = getString(R.string.dev_reg_success)
        animateView(binding.incCloudRegProg.imgAddSuccess)
        binding.incCloudRegProg.btnRetry.visibility = View.VISIBLE
        val message = getString(R.string.label_done)
        binding.incCloudRegProg.btnRetry.text = message
        notifyDeviceAdded()
    }

    /**
     * Sends a local broadcast with action DEVICE_ADDED and no extras, received only through
     * LocalBroadcastManager in this process.
     */
    private fun notifyDeviceAdded() {
        val intent = Intent()
        intent.action = DEVICE_ADDED
        LocalBroadcastManager.getInstance(airpurifierActivity).sendBroadcast(intent)
    }

    private fun goToHomeScreen() {
        val intent = Intent()
        intent.putExtra(EXTRA_DEVICE_CONFIGURATION_KEY, DeviceConfiguration.CLOUD_DEV_ADDED)
        // Result code 200 with the CLOUD_DEV_ADDED extra reports the added cloud device to whoever
        // started the activity.
        airpurifierActivity.setResult(200, intent)
        airpurifierActivity.finish()
        isDevicesAdded = false
    }

    private fun animateView(imgSuccess: ImageView) {
        // Fades the icon from 30% to full opacity over 5000 ms.
        val anima = ObjectAnimator.ofFloat(imgSuccess, "alpha", 0.3f, 1.0f)
        anima.duration = 5000
        val animatorSet = AnimatorSet()
        animatorSet.play(anima)
        animatorSet.play(anima)
        animatorSet.start()
    }

    companion object {
        /**
         * Evaluated inside the companion, so javaClass is the companion object's class;
         * retryAddDevice uses this as the back stack name.
         */
        val tag: String = javaClass.simpleName
        const val DEVICE_ADDED = "CloudDeviceRegFragmentDEVICE_ADDED"
        /**
         * Bundle key for the serial read in parseBundle; declared var, so it can be reassigned at
         * run time.
         */
        var SERIAL_NO = "SerialNo"
    }
}
