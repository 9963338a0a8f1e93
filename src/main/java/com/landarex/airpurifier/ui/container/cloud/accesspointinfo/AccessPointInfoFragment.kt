/*
 * Base screen that shows access point information and sends the user to the system Wi-Fi settings,
 * leaving the actual decisions to subclasses. The button in the inflated layout calls the
 * subclass's onOpenWifiSettingsClick, which may call openWifiSettingsScreen. When the user comes
 * back from settings, onWifiSettingsResult runs. The view model saves the exit mode. showSnack
 * needs both the host activity from onAttach and the binding from onCreateView.
 */
package com.landarex.airpurifier.ui.container.cloud.accesspointinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.databinding.FragmentAccessPointInfoBinding
import com.landarex.airpurifier.ui.AirpurifierActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class AccessPointInfoFragment : Fragment() {
    protected val viewModel: AccessPointInfoViewModel by viewModels()
    protected lateinit var binding: FragmentAccessPointInfoBinding
    protected lateinit var airpurifierActivity: AirpurifierActivity
    protected val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Registered while the fragment is being constructed, before it is created, as the Activity
     * Result API requires. The result code and data are ignored, so the subclass hook runs on any
     * return from settings.
     */
    private val wifiSettingsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onWifiSettingsResult()
    }

    abstract fun onWifiSettingsResult()

    abstract fun onOpenWifiSettingsClick()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AirpurifierActivity.
        airpurifierActivity = context as AirpurifierActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccessPointInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOpenSettings.setOnClickListener { onOpenWifiSettingsClick() }
    }

    protected open fun openWifiSettingsScreen() {
        wifiSettingsResultLauncher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    protected fun saveMobExitMode(mode: Mode) {
        viewModel.saveMobExitMode(mode)
    }

    protected fun showSnack(msg: String) {
        // Only valid once onCreateView has set the binding.
        airpurifierActivity.showSnackBar(binding.root, msg)
    }
}
