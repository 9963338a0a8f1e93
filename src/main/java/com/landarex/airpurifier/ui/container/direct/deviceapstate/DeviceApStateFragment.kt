/*
 * Drives the screen that asks the purifier, over the direct UDP link, to turn off its own access
 * point and then moves the app to cloud mode. When the view is created it loads the user's auth
 * and, if the link is up, the device's station Wi-Fi configuration. The change button proceeds
 * only when that fetched configuration is usable, then swaps the form for a progress panel.
 * Results from DeviceApStateViewModel fill that panel with success or failure, and
 * disableAPStateStatus, set by those results, decides whether the panel's button finishes the
 * activity or returns to the form.
 */
package com.landarex.airpurifier.ui.container.direct.deviceapstate

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.constant.EXTRA_AP_DISABLED
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.constant.setCloudMode
import com.landarex.airpurifier.databinding.FragmentDeviceApStateBinding
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.StaConfig
import com.landarex.airpurifier.ui.home.cloud.UserViewModel
import com.landarex.airpurifier.utils.NetworkUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceApStateFragment : Hilt_DeviceApStateFragment() {

    private lateinit var airpurifierActivity: AirpurifierActivity
    private lateinit var binding: FragmentDeviceApStateBinding
    private val viewModel by viewModels<DeviceApStateViewModel>()
    private val userViewModel by viewModels<UserViewModel>()

    /**
     * True only after a Success result; the panel button reads it to choose between leaving for
     * cloud mode and going back to the form.
     */
    private var disableAPStateStatus = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment works only inside AirpurifierActivity; any other host makes this cast throw
        // ClassCastException.
        airpurifierActivity = context as AirpurifierActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeviceApStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.showProgress.observe(viewLifecycleOwner) {
            if (it) airpurifierActivity.showProgress()
            else airpurifierActivity.dismissProgress()
        }
        // Only Success and Error change the UI; any other value leaves the panel as it is.
        viewModel.disableApStateResult.observe(viewLifecycleOwner) {
            if (it == DisableApStateResult.Success) onDisableApStateSuccess()
            else if (it == DisableApStateResult.Error) onDisableApStateError()
        }
        userViewModel.getUserAuth()
        getWiFiConfigurationDetails()

        toggleUi()
        listener()
    }

    private fun getWiFiConfigurationDetails(){
        // Without a UDP link no configuration is requested, so getWifiConfigResult stays unset and
        // the change button later reports a conflict instead of starting.
        if (!DirectModeGenerics.isUdpConnected()) return
        viewModel.getWiFiConfiguration()
    }

    private fun toggleUi() {
        // The AP state label and switch are hidden on every view creation; nothing in this class
        // shows them again.
        binding.tvApState.visibility = View.INVISIBLE
        binding.swApState.visibility = View.INVISIBLE
    }

    private fun listener() {
        binding.btnChangeAPstate.setOnClickListener{
            // The link check runs before the configuration check, so a lost connection gets its
            // own message rather than the conflict one.
            if (!DirectModeGenerics.isUdpConnected()){
                val msg = getString(R.string.msg_dev_conn_lost)
                showSnack(msg)
                return@setOnClickListener
            }
            if (validWifiConfig()){
                // The form is swapped for the progress panel before the request starts, so a result
                // that arrives at once is not overwritten by the initial status.
                binding.llMain.visibility = View.GONE
                binding.btnChangeAPstate.visibility = View.GONE
                binding.apStateScreenProgress.root.visibility = View.VISIBLE
                binding.apStateScreenProgress.devDisApptatusText.visibility = View.VISIBLE
                binding.apStateScreenProgress.devDisApptatusText.text = getString(R.string.Wifi_dis_apstate_init)
                setDeviceAccessPointState()
            }else{
                val msg = getString(R.string.msg_confict_1409)
                showSnack(msg)
            }
        }

        binding.apStateScreenProgress.btnDisAPSubmit.setOnClickListener {
            // A failed attempt leaves the flag false, so the same button (labelled Retry) restores
            // the form for another try.
            if (disableAPStateStatus) {
                goToCloudMode()
            } else {
                binding.llMain.visibility = View.VISIBLE
                binding.btnChangeAPstate.visibility = View.VISIBLE
                binding.apStateScreenProgress.root.visibility = View.GONE
            }
        }
    }

    private fun setDeviceAccessPointState() {
        // Reset before each request so a success from an earlier attempt cannot make the panel
        // button leave before this result arrives.
        disableAPStateStatus = false
        viewModel.disableApState()
    }

    private fun onDisableApStateSuccess() {
        val msg = getString(R.string.msg_Wifi_dis_apstate_success)
        showSnack(msg)
        disableAPStateStatus = true
        // The panel button appears only once a result arrives, labelled Done here and Retry on
        // error.
        binding.apStateScreenProgress.btnDisAPSubmit.visibility = View.VISIBLE
        binding.apStateScreenProgress.btnDisAPSubmit.text = getString(R.string.label_done)
        binding.apStateScreenProgress.devDisApptatusText.text=getString(R.string.Wifi_dis_apstate_success)
        binding.apStateScreenProgress.apImgFail.visibility = View.GONE
        binding.apStateScreenProgress.apImgSuccess.visibility = View.VISIBLE
        animateView(binding.apStateScreenProgress.apImgSuccess)
    }

    private fun onDisableApStateError() {
        val msg = getString(R.string.msg_Wifi_dis_apstate_faile)
        showSnack(msg)
        disableAPStateStatus = false
        binding.apStateScreenProgress.devDisApptatusText.text = getString(R.string.Wifi_dis_apstate_faile)
        binding.apStateScreenProgress.apImgSuccess.visibility = View.GONE
        binding.apStateScreenProgress.apImgFail.visibility = View.VISIBLE
        animateView(binding.apStateScreenProgress.apImgFail)
        binding.apStateScreenProgress.btnDisAPSubmit.visibility = View.VISIBLE
        binding.apStateScreenProgress.btnDisAPSubmit.text = getString(R.string.label_retry)
    }

    private fun goToCloudMode() {
        // Order matters: drop the Wi-Fi binding callback, switch the app to cloud mode, persist
        // that mode, then hand RESULT_OK with EXTRA_AP_DISABLED set to true back to the caller
        // before finishing.
        NetworkUtil.unregisterBindWifiCallback()
        setCloudMode()
        saveCloudExitMode()
        val intent = Intent()
        intent.putExtra(EXTRA_AP_DISABLED, true)
        airpurifierActivity.setResult(Activity.RESULT_OK, intent)
        airpurifierActivity.finish()
    }

    private fun saveCloudExitMode(){
        userViewModel.saveMobExitMode(Mode.CLOUD_MODE)
    }

    // Both SSID and password must be present in the fetched station config
    private fun validWifiConfig(): Boolean {
        // A null result (not fetched yet, or never requested) gives false; for example an SSID of
        // "" or a null password also gives false.
        viewModel.getWifiConfigResult.value?.let {
            return it.ssid.isNullOrEmpty().not() && it.password.isNullOrEmpty().not()
        }
        return false
    }

    private fun showSnack(msg: String) = airpurifierActivity.showSnackBar(binding.root, msg)

    private fun animateView(image: ImageView) {
        // Fades the result icon in from 30% to full opacity over 2000 ms.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(image, "alpha", 0.3f, 1.0f)
        animator.duration = 2000
        val set = AnimatorSet()
        set.play(animator)
        set.play(animator)
        set.start()
    }
}
