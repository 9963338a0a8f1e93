/*
 * Base fragment for the firmware upgrade screen, with subclasses supplying the data calls.
 * onAttach must cast the host to AirpurifierActivity before onCreate registers the back callback,
 * and onCreateView sets the binding that every other helper uses. Button clicks go to the two
 * abstract hooks, and the subclass reports results back through updateFirmwareInfoUi,
 * fotaUpgradeUiSetUp and fotaUpgradeFailed. The mCanGoBack flag is shared state: the back callback
 * reads it, while setup, retry, failure and the release timer write it. The coroutineScope is also
 * shared with subclasses and is cancelled in onDestroy.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.landarex.airpurifier.R
import com.landarex.airpurifier.databinding.FragmentFirmwareUpgradeBinding
import com.landarex.airpurifier.ui.AirpurifierActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class FirmwareUpgradeFragment : Fragment() {

    protected lateinit var airpurifierActivity: AirpurifierActivity
    protected lateinit var binding: FragmentFirmwareUpgradeBinding
    /**
     * Runs on Dispatchers.IO, so any coroutine in this scope that touches views must switch to
     * Main first.
     */
    protected val coroutineScope by lazy { CoroutineScope(Dispatchers.IO) }
    /**
     * While false, back shows a wait snackbar instead of leaving. Setup and retry set it false;
     * failure and the release timer set it true.
     */
    protected var mCanGoBack = true

    /**
     * Overrides
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must be an AirpurifierActivity, or this cast throws.
        airpurifierActivity = (context as AirpurifierActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Block leaving the screen while a firmware upgrade is running
        airpurifierActivity.onBackPressedDispatcher.addCallback {
            if (mCanGoBack) {
                // When back is allowed, it finishes the whole activity rather than popping this
                // fragment.
                airpurifierActivity.finish()
            } else {
                showSnack(getString(R.string.msg_wait_4fota_compl))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFirmwareUpgradeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts disabled and dimmed; only updateFirmwareInfoUi with updateAvailable == true
        // enables it.
        binding.btnFirmwareUpgrade.isEnabled = false
        binding.btnFirmwareUpgrade.alpha = 0.5f
        listener()
    }

    private fun listener() {

        binding.btnFirmwareUpgrade.setOnClickListener {
            onBtnFirmwareUpgradeClick()
        }

        binding.btnFotaRetry.setOnClickListener {
            binding.lVFirmwareResponse.visibility = View.GONE
            // Blocks back before the subclass starts the retried upgrade.
            mCanGoBack = false
            onFotaRetryClick()
        }
    }

    /**
     * Base abstract methods
     */
    abstract fun onBtnFirmwareUpgradeClick()
    abstract fun onFotaRetryClick()

    /**
     * Others
     */
    protected fun updateFirmwareInfoUi(firmwareInfo: FirmwareInfo) {
        binding.run {
            tvCurVersionValue.text = firmwareInfo.curVersion
            tvNextVersionValue.text = firmwareInfo.nextVersion
            btnFirmwareUpgrade.visibility = View.VISIBLE
            // The field is nullable, so null counts the same as false: no update offered.
            if (firmwareInfo.updateAvailable == true) {
                btnFirmwareUpgrade.text = getString(R.string.label_frmwre_newver_avlbl)
                btnFirmwareUpgrade.isEnabled = true
                btnFirmwareUpgrade.alpha = 1f
            } else {
                btnFirmwareUpgrade.text = getString(R.string.label_frmwre_uptodate_vers)
                btnFirmwareUpgrade.isEnabled = false
                btnFirmwareUpgrade.alpha = 0.5f
                // The status panel is hidden only on the up-to-date path; the update path leaves
                // its visibility to the caller.
                llStatusView.visibility = View.GONE
            }
        }
    }

    protected fun fotaUpgradeUiSetUp(){
        binding.run {
            tvUpgradeStatusLabel.text = getString(R.string.msg_fota_in_prog)
            tvUpgradeStatusLabel.setTextColor(Color.BLACK)
            tvUpgradeStatusValue.visibility = View.VISIBLE
            // Clears any countdown text left from an earlier attempt before the init line is
            // written below.
            tvUpgradeStatusValue.text = ""
        }
        // Back is blocked from here and re-enabled SCREEN_RELEASE_TIME (10000 ms = 10 s) after
        // this, whatever the upgrade outcome.
        mCanGoBack = false
        startScreenReleaseTimer()
        binding.tvUpgradeStatusValue.text = "-->   ${getString(R.string.msg_fota_init)}"
    }

    protected fun fotaUpgradeFailed(){
        binding.tvUpgradeStatusValue.visibility = View.INVISIBLE
        binding.tvUpgradeStatusLabel.text = getString(R.string.msg_fota_failed)
        binding.tvUpgradeStatusLabel.setTextColor(Color.RED)
        binding.btnFirmwareUpgrade.visibility = View.VISIBLE
        // A failure allows back at once, without waiting for the release timer.
        mCanGoBack = true
    }

    // Allows going back again after a fixed time, even if the upgrade is still running
    private fun startScreenReleaseTimer() {
        coroutineScope.launch {
            delay(SCREEN_RELEASE_TIME)
            mCanGoBack = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the release timer and the subclasses' countdowns, which use the binding.
        coroutineScope.cancel()
    }

    protected fun showDeviceNotFoundError() {
        // Only makes the error view visible and keeps whatever text it already has.
        binding.tvFrmwareError.visibility = View.VISIBLE
    }

    /**
     * Anchors the snackbar to binding.root, so it can only be used after onCreateView.
     */
    protected fun showSnack(msg: String) = airpurifierActivity.showSnackBar(binding.root,msg)

    protected fun showProgress() = airpurifierActivity.showProgress()
    protected fun dismissProgress() = airpurifierActivity.dismissProgress()

}
