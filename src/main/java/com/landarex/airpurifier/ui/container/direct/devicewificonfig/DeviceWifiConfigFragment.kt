/*
 * Runs a three-screen flow that sets the Wi-Fi network a directly connected device should join and
 * then checks whether it joined. Screen 1's button opens screen 2 and asks the view model for the
 * device's current station config, which fills the SSID and password fields and a status line.
 * Screen 2's button checks the entries, opens screen 3 and sends the new credentials; a successful
 * set leads to a connectivity check, and its result chooses the success or failure display. Screen
 * 3's button then either finishes the activity with RESULT_OK or returns to screen 2 for a retry.
 * The click handlers, observers and watchers share the typed credentials, connStatus and
 * statusColor (which updateUi must fill before they are read) and configuredSuccessful.
 */
package com.landarex.airpurifier.ui.container.direct.devicewificonfig

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DirectModeConstant.ConnectivityStatus
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.databinding.FragmentDeviceWifiConfigBinding
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.utils.KeyboardUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt-injected fragment that must be hosted by AirpurifierActivity, because progress, snackbars,
 * keyboard hiding and finishing all go through that activity.
 */
@AndroidEntryPoint
class DeviceWifiConfigFragment : Hilt_DeviceWifiConfigFragment() {

    /**
     * Assigned in onCreateView, so it must not be used before the view exists.
     */
    private lateinit var binding: FragmentDeviceWifiConfigBinding
    private lateinit var airpurifierActivity: AirpurifierActivity

    /**
     * Trimmed text of the SSID and password fields, captured on the screen 1 and screen 2 button
     * clicks.
     */
    private var accessPointName: String? = null
    private var accessPointPwd: String? = null
    /**
     * connStatus and statusColor are written only by updateUi and copied into devConntStatus by the
     * result handlers.
     */
    private var connStatus: String = ""
    private var statusColor: Int = 0
    /**
     * Set by the success and failure handlers and read by the screen 3 button to choose between
     * finishing and retrying.
     */
    private var configuredSuccessful: Boolean = false

    private val viewModel: DeviceWifiConfigViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is any other activity.
        airpurifierActivity = context as AirpurifierActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentDeviceWifiConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.showProgress.observe(viewLifecycleOwner) {
            if (it)
                airpurifierActivity.showProgress()
            else
                airpurifierActivity.dismissProgress()
        }

        // Only Success is handled, so on any other result the fields keep their current text.
        viewModel.getWifiConfigResult.observe(viewLifecycleOwner) {
            when(it){
                is DeviceWifiConfigViewModel.GetWifiConfigResult.Success -> onGetWifiConfigResultSuccess(it.staConfig)
                else -> {}
            }
        }

        // A successful set does not finish the flow; it starts the connectivity check, and only
        // that check's result can show success.
        viewModel.setWifiConfigResult.observe(viewLifecycleOwner) {
            when(it){
                is SetWifiConfigResult.Success -> getDeviceToRouterConnectivity()
                is SetWifiConfigResult.Error -> devicePairedWithRouterFailed()
            }
        }

        viewModel.checkConnectivityResult.observe(viewLifecycleOwner) {
            when (it) {
                is CheckConnectivityResult.Success -> onCheckConnectivityResultSuccess(it.connectionState)
                is CheckConnectivityResult.Error -> devicePairedWithRouterFailed()
            }
        }

        // Each listener and watcher is installed once per created view.
        funScreen1()
        funScreen2()
        funScreen3()
    }

    private fun funScreen1() {

        // The config request is asynchronous, so the fields are read before the device's values
        // arrive; when they do arrive, setText fires the screen 2 watchers and the button state is
        // evaluated again.
        binding.incScn1.btnContScreen1.setOnClickListener {
            hideAllExcept(binding.incScn2.root)
            getWiFiConfigurationDetails()

            accessPointName = binding.incScn2.edAccessPoint.text.toString().trim()
            accessPointPwd = binding.incScn2.edDevPwd.text.toString().trim()
            checkValidationOf(accessPointPwd ?: "", accessPointName ?: "")
        }
    }

    private fun getWiFiConfigurationDetails() {
        // With no UDP link, only a snackbar is shown and no request is sent, so the fields stay as
        // they are.
        if (!DirectModeGenerics.isUdpConnected()) {
            showSnack(getString(R.string.msg_dev_conn_lost))
            return
        }
        viewModel.getWiFiConfiguration()
    }

    private fun onGetWifiConfigResultSuccess(staConfig: StaConfig?) {

        val ssid = staConfig?.ssid
        val password = staConfig?.password
        val connectionState = staConfig?.connState ?: 0
        // This must run before devConntStatus is set below, because connStatus and statusColor are
        // only filled by updateUi. A missing config or state is treated as code 0.
        updateUi(connectionState)

        // With an empty SSID the field keeps its text and only the hint is set.
        if (ssid.isNullOrEmpty()) {
            binding.incScn2.edAccessPoint.hint = getString(R.string.label_ssid)
        } else {
            binding.incScn2.edAccessPoint.setText(ssid)
        }

        binding.incScn2.edDevPwd.setText(password)

        if (!password.isNullOrEmpty()) {
            binding.incScn2.edDevPwd1.hint = null
        }

        binding.incScn2.devConntStatus.text = ""

        // If the device reports neither an SSID nor a password, the status line is left blank even
        // though updateUi has already run.
        if (!ssid.isNullOrEmpty() || !password.isNullOrEmpty()) {
            binding.incScn2.devConntStatus.text = connStatus
            binding.incScn2.devConntStatus.setTextColor(statusColor)
        }
    }

    private fun funScreen2() {

        binding.incScn2.btnContScreen2.setOnClickListener {

            // The keyboard is hidden before validation, so a snackbar raised by an invalid entry
            // is not hidden behind it.
            KeyboardUtil.hideKeyboard(activity = airpurifierActivity)

            accessPointName = binding.incScn2.edAccessPoint.text.toString().trim()
            accessPointPwd = binding.incScn2.edDevPwd.text.toString().trim()

            // devEntryValid reports invalid input by throwing; the message becomes a snackbar and
            // the flow stays on screen 2 without sending anything.
            try {
                devEntryValid()
                hideAllExcept(binding.incScn3.root)
            } catch (e: Exception) {
                showSnack(e.message ?: "")
                return@setOnClickListener
            }

            // Set before the request, so a failure reported at once is not overwritten.
            binding.incScn3.statusText.setText(R.string.Wifi_config_init)
            // The non-null assertions hold because both fields were just assigned from toString()
            // results.
            setHomeWiFiConfigurationDetails(accessPointName!!, accessPointPwd!!)
        }
        binding.incScn2.edAccessPoint.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // s here is the text after the edit, so this check sees the new SSID.
            // setText from onGetWifiConfigResultSuccess also fires this watcher.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val accessPoint = s.toString().trim()
                val password = binding.incScn2.edDevPwd.text.toString().trim()
                checkValidationOf(password, accessPoint)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.incScn2.edDevPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Mirrors the SSID watcher: here s is the new password and the SSID is read from its
            // field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val password = s.toString().trim()
                val accessPoint = binding.incScn2.edAccessPoint.text.toString().trim()
                checkValidationOf(password, accessPoint)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Same rule as checkValidationOf, but it names the faulty field; an empty SSID is reported
     * first, and otherwise a password such as "abc" (length 3, under 8) gives the password
     * message.
     */
    private fun devEntryValid() {

        if (TextUtils.isEmpty(accessPointName)) {
            throw Exception(getString(R.string.msg_entr_accs_point))
        } else {
            if ((accessPointPwd?.length ?: 0) < 8) {
                throw Exception(getString(R.string.msg_entr_accs_point_pwd))
            }
        }
    }

    private fun setHomeWiFiConfigurationDetails(accessPointName: String, accessPointPwd: String) {
        // With no UDP link the failure display is shown directly on screen 3, which screen 2's
        // button has already made visible.
        if (!DirectModeGenerics.isUdpConnected()) {
            devicePairedWithRouterFailed()
            return
        }
        viewModel.setHomeWiFiConfigurationRequest(accessPointName, accessPointPwd)
    }

    private fun getDeviceToRouterConnectivity() {
        // The set request's progress is dismissed and screen 3 shows the failure with retry.
        if (!DirectModeGenerics.isUdpConnected()) {
            airpurifierActivity.dismissProgress()
            devicePairedWithRouterFailed()
            showSnack(getString(R.string.msg_dev_conn_lost))
            return
        }
        viewModel.checkConnectivityRequest()
    }

    /**
     * Both the home router code and the cloud code count as success; any other code, including
     * null, counts as failure.
     */
    private fun onCheckConnectivityResultSuccess(connectionState: Int?) {
        if (connectionState == ConnectivityStatus.CNT_HOME_ROUTER.code) {
            devicePairedWithRouterSuccessfully()
        } else if (connectionState == ConnectivityStatus.CNT_CLOUD.code) {
            devicePairedWithRouterSuccessfully()
        } else {
            devicePairedWithRouterFailed()
        }
        // Also refreshes screen 2's status line, so a user who retries sees the latest state
        // there.
        updateUi(connectionState)
        binding.incScn2.devConntStatus.text = connStatus
        binding.incScn2.devConntStatus.setTextColor(statusColor)
    }

    /**
     * Sets configuredSuccessful so screen 3's button, now labelled Done, finishes the activity.
     */
    private fun devicePairedWithRouterSuccessfully() {

        showSnack(getString(R.string.msg_dev_wifi_config_success))
        binding.incScn3.imgSuccess.visibility = View.VISIBLE
        animateView(binding.incScn3.imgSuccess)
        configuredSuccessful = true
        binding.incScn3.statusText.text = getString(R.string.Wifi_config_success)
        binding.incScn3.btnWiFiConfigSubmit.text = getString(R.string.label_done)
        binding.incScn3.btnWiFiConfigSubmit.visibility = View.VISIBLE
    }

    /**
     * Clears configuredSuccessful so screen 3's button, now labelled Retry, returns to screen 2.
     */
    private fun devicePairedWithRouterFailed() {

        showSnack(getString(R.string.msg_dev_wifi_config_failed))
        binding.incScn3.imgFail.visibility = View.VISIBLE

        animateView(binding.incScn3.imgFail)

        configuredSuccessful = false
        binding.incScn3.statusText.text = getString(R.string.Wifi_config_faile)
        binding.incScn3.btnWiFiConfigSubmit.text = getString(R.string.label_retry)
        binding.incScn3.btnWiFiConfigSubmit.visibility = View.VISIBLE
    }

    /**
     * Sets connStatus and statusColor for the given state. Unrecognised or null codes get the generic
     * error text and danger colour.
     */
    private fun updateUi(connectionStatus: Int?) {
        // Each branch compares the code with a ConnectivityStatus constant; for example, the
        // wrong-password code gives the wrong-password text in the warning colour.
        if (connectionStatus == ConnectivityStatus.CNT_HOME_ROUTER.code) {
            connStatus = getString(R.string.info_connt_Home_roter)
            statusColor = ContextCompat.getColor(airpurifierActivity, R.color.good_light)
        } else if (connectionStatus == ConnectivityStatus.CNT_CLOUD.code) {
            connStatus = getString(R.string.info_connt_cloud)
            statusColor = ContextCompat.getColor(airpurifierActivity, R.color.success)
        } else if (connectionStatus == ConnectivityStatus.CNT_HOME_ROUTER_NOT.code) {
            connStatus = getString(R.string.info_router_not)
            statusColor = ContextCompat.getColor(airpurifierActivity, R.color.danger_light)
        } else if (connectionStatus == ConnectivityStatus.CNT_HOME_ROUTER_WRONG_PWD.code) {
            connStatus = getString(R.string.info_wrong_pwd)
            statusColor = ContextCompat.getColor(airpurifierActivity, R.color.warning)
        } else {
            connStatus = getString(R.string.info_oops_wrong)
            statusColor = ContextCompat.getColor(airpurifierActivity, R.color.danger)
        }
    }

    /**
     * Fades the image's alpha from 0.3 to 1 over 2000 ms.
     */
    private fun animateView(image: ImageView) {

        val fadeAnim = ObjectAnimator.ofFloat(image, "alpha", 0.3f, 1f)
        fadeAnim.duration = 2000


        val animatorSet = AnimatorSet()
        animatorSet.play(fadeAnim)
        animatorSet.play(fadeAnim)

        animatorSet.start()
    }

    private fun funScreen3() {
        // The config request runs before the branch on every click, so on retry screen 2's fields
        // and status are refreshed from the device.
        binding.incScn3.btnWiFiConfigSubmit.setOnClickListener {
            getWiFiConfigurationDetails()

            if (configuredSuccessful) {
                airpurifierActivity.setResult(Activity.RESULT_OK)
                airpurifierActivity.finish()
            } else {
                hideAllExcept(binding.incScn2.root)
                // The failure icon is hidden again so it is not already showing the next time
                // screen 3 opens.
                binding.incScn3.imgFail.visibility = View.GONE
            }
        }
    }

    /**
     * Screens are switched only by visibility, so a hidden screen's views and text keep their
     * state.
     */
    private fun hideAllExcept(screen: View) {
        binding.incScn1.root.visibility = View.GONE
        binding.incScn2.root.visibility = View.GONE
        binding.incScn3.root.visibility = View.GONE

        screen.visibility = View.VISIBLE
    }

    /**
     * The button is enabled only when the SSID is non-empty and the password has at least 8
     * characters; for example, "home" with "1234567" (7 characters) leaves it disabled at alpha
     * 0.5.
     */
    private fun checkValidationOf(inpPwdTxt: String, inpAccessPointTxt: String) {
        if (!TextUtils.isEmpty(inpAccessPointTxt) && inpPwdTxt.length >= 8) {
            binding.incScn2.btnContScreen2.setEnabled(true)
            binding.incScn2.btnContScreen2.alpha = 1.0f
        } else {
            binding.incScn2.btnContScreen2.setEnabled(false)
            binding.incScn2.btnContScreen2.alpha = 0.5f
        }
    }

    private fun showSnack(msg: String) {
        // Snackbars are anchored to the fragment's root view.
        airpurifierActivity.showSnackBar(binding.root, msg)
    }
}
