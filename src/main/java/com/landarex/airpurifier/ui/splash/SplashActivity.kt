/*
 * Shows a splash background, waits two seconds, then asks the view model for launch state and
 * routes the user from it. A first launch opens the usage guide. Stored auth with a last exit in
 * cloud mode goes straight to the cloud device list. Otherwise a mode-selection widget slides in.
 * Its two buttons set cloud or direct mode, save it as the exit mode, and open login, the cloud
 * home or a container screen. While this activity exists, a local ACTION_CLOSE_SPLASH broadcast
 * moves on to the home list for the current mode.
 */
package com.landarex.airpurifier.ui.splash

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.landarex.airpurifier.BuildConfig
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.ACTION_CLOSE_SPLASH
import com.landarex.airpurifier.constant.EXTRA_ACTION
import com.landarex.airpurifier.constant.EXTRA_FROM_LOGIN
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.constant.mobileMode
import com.landarex.airpurifier.constant.setCloudMode
import com.landarex.airpurifier.constant.setDirectMode
import com.landarex.airpurifier.databinding.ActivitySplashBinding
import com.landarex.airpurifier.ui.container.ContainerActivity
import com.landarex.airpurifier.ui.home.cloud.DeviceListActivityCloud
import com.landarex.airpurifier.ui.home.core.SideMenu
import com.landarex.airpurifier.ui.home.direct.DeviceListActivityDirect
import com.landarex.airpurifier.ui.login.LoginActivity
import com.landarex.airpurifier.ui.usageguide.UsageGuideActivity
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.NetworkUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private lateinit var binding: ActivitySplashBinding
    /**
     * The view model is scoped to this activity through viewModels(), so its LiveData outlives
     * configuration changes.
     */
    private val viewModel: LauncherViewModel by viewModels()
    private val TAG = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val actionCloseBcIntentFilter =
            IntentFilter().apply { addAction(ACTION_CLOSE_SPLASH) }
        // The receiver is registered here and unregistered in onDestroy, so close broadcasts are
        // heard only while this activity exists.
        localBroadcastManager.registerReceiver(actionCloseBcReceiver, actionCloseBcIntentFilter)
        Glide.with(this).load(R.drawable.bg_forus_splash).fitCenter()
            .into(binding.imgSplashBg)
        // The branches are checked in order, so a first launch wins even when auth is stored.
        // Example: firstLaunch false, auth present, mobExitMode "DIRECT_MODE" falls through to
        // showUi.
        viewModel.uiLiveData.observe(this) {
            LOG(TAG, "FIRST_LAUNCH: ${it.firstLaunch} USER_AUTH: ${it.userAuth?.userId}")
            LOG(TAG, "MOB_EXIT_MODE: ${it.mobExitMode}")
            when {
                //first launch, display user usage guide
                it.firstLaunch -> {
                    viewModel.updateFirstLaunch()
                    startUsageGuideActivity()
                }
                //auth present & previous exit mode is cloud, set cloud mode
                it.userAuth != null && it.mobExitMode == Mode.CLOUD_MODE.name -> {
                    setCloudMode()
                    startHomeActivityCloud()
                }
                else -> {
                    //else display selection screen
                    showUi()
                }
            }

        }
        listeners()
        //load the ui state after a short splash delay; ends with this activity
        lifecycleScope.launch(Dispatchers.IO) {
            delay(2000)
            withContext(Dispatchers.Main) {
                viewModel.loadUi()
            }
        }
    }

    private fun showUi() {
        val slideInAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_in_btm)
        binding.splashWidget.visibility = View.VISIBLE
        binding.splashWidget.animation = slideInAnim
        binding.tvAppVersion.visibility = View.VISIBLE
        binding.tvAppVersion.text = "Version ${BuildConfig.VERSION_NAME}"
    }

    /**
     * Tapping anywhere on the coordinator root dismisses an open snack bar.
     */
    private fun listeners() {
        binding.btnDirectMode.setOnClickListener { onDirectBtnClick() }
        binding.btnDirect.setOnClickListener { onCloudBtnClick() }
        binding.splashCoord.setOnClickListener { dismissSnackBar() }
    }

    override fun onStart() {
        super.onStart()
        // Each time the splash becomes visible again, the Wi-Fi bind callback registered by the
        // direct-mode button is dropped.
        NetworkUtil.unregisterBindWifiCallback()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionCloseBcReceiver)
    }

    private fun onCloudBtnClick() {
        // Without internet nothing is saved and the mode stays unchanged. The snack bar offers the
        // wireless settings screen instead.
        if (NetworkUtil.isInternetAvailable()) {
            setCloudMode()
            viewModel.saveMobExitMode(Mode.CLOUD_MODE)
            navigate()
        } else {
            showSnackAction(
                binding.root,
                message = getString(R.string.msg_no_intrnt),
                actionText = "ENABLE",
                actionListener = {
                    startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                    dismissSnackBar()
                })
        }
    }

    private fun onDirectBtnClick() {
        // The bind callback is registered before the mode is set and saved. The container is then
        // started without finishing the splash, so back returns here, and onStart unregisters the
        // callback.
        if (NetworkUtil.isWifiEnabled(this)) {
            //register callback for binding the wifi network
            NetworkUtil.registerBindWifiCallback()

            setDirectMode()
            viewModel.saveMobExitMode(Mode.DIRECT_MODE)
            startContainerActivity()
        } else
            showSnackAction(
                binding.root,
                message = getString(R.string.msg_nt_in_wifi),
                actionText = "ENABLE",
                actionListener = {
                    startWifiSettings()
                    dismissSnackBar()
                })
    }

    private fun navigate() {
        // A logged-in user goes to the cloud home, which finishes the splash. Otherwise login
        // opens with EXTRA_FROM_LOGIN set to "1" and the splash stays underneath.
        return if (viewModel.userLoggedIn()) startHomeActivityCloud()
        else
            startLoginActivity()
    }

    //region Navigation

    private fun startUsageGuideActivity() {
        startActivity(Intent(this, UsageGuideActivity::class.java))
    }


    private fun startWifiSettings() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private fun startLoginActivity() {
        startActivity(Intent(this, LoginActivity::class.java).apply {
            putExtra(EXTRA_FROM_LOGIN, "1")
        })
    }

    @SuppressLint("CheckResult")
    private fun startHomeActivityDirect() {
        // The splash and its task are removed before the home list starts, so back from home does
        // not reopen the splash.
        finishAndRemoveTask()
        startActivity(Intent(this, DeviceListActivityDirect::class.java))
    }

    private fun startHomeActivityCloud() {
        finishAndRemoveTask()
        startActivity(Intent(this, DeviceListActivityCloud::class.java))
    }

    private fun startContainerActivity() {
        val intent = Intent(this, ContainerActivity::class.java)
        intent.putExtra(EXTRA_ACTION, SideMenu.SETTING_TO_AIRPURIFIER)
        startActivity(intent)
    }

    //endregion
    private val actionCloseBcReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Direct mode goes straight to the direct home. Any other mode reuses navigate, so a
            // user not logged in is sent to login again.
            if (mobileMode == Mode.DIRECT_MODE)
                startHomeActivityDirect()
            else
                navigate()
        }
    }
}
