/*
 * Shows one device's dust reading on the cerenaPmlevelGraph view and keeps it current as new
 * device data arrives. The device given to newInstance travels in the arguments Bundle and is read
 * back in onCreate. It is first drawn in onStart, once onCreateView has inflated the binding.
 * Later readings come through onNewDeviceDataReceived after onViewCreated registers the fragment
 * with the hosting DashboardActivity. mDeviceUi holds the latest reading, so a restart redraws the
 * newest data rather than the original argument.
 */
package com.landarex.airpurifier.ui.dashboard.viewpager

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landarex.airpurifier.R
import com.landarex.airpurifier.databinding.FragmentAirPmLevelBinding
import com.landarex.airpurifier.ui.dashboard.DashboardActivity
import com.landarex.airpurifier.ui.dashboard.DataTransferListener
import com.landarex.airpurifier.ui.home.core.DeviceListUI
import com.landarex.airpurifier.utils.Utils

private const val DEVICE_UI = "deviceUi"

class AirPmLevelFragment : Fragment(), DataTransferListener {

    companion object {
        /**
         * Puts the device into the arguments Bundle so that onCreate can read it back.
         */
        fun newInstance(deviceUi: DeviceListUI): AirPmLevelFragment {
            return AirPmLevelFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DEVICE_UI, deviceUi)
                }
            }
        }
    }

    private lateinit var binding: FragmentAirPmLevelBinding

    private var mDeviceUi: DeviceListUI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getParcelable overload is used, and older levels fall back to the
        // untyped call; either gives null when there are no arguments.
        mDeviceUi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(DEVICE_UI, DeviceListUI::class.java)
        } else {
            arguments?.getParcelable(DEVICE_UI)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentAirPmLevelBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The cast needs the context to be a DashboardActivity; any other host makes it throw
     * ClassCastException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (context as DashboardActivity).addDataTransferListener(this)
    }

    override fun onStart() {
        super.onStart()
        mDeviceUi?.let {
            updateCerenaGraph(it)
        }
    }

    override fun onNewDeviceDataReceived(deviceUi: DeviceListUI) {
        // Drops readings that arrive while the fragment is detached, because getString in
        // updateCerenaGraph needs an attached context.
        context ?: return
        mDeviceUi = deviceUi
        updateCerenaGraph(deviceUi)
    }

    private fun updateCerenaGraph(device: DeviceListUI) {
        // The centre text shows the dust reading floored to a whole number.
        val dust = Utils.floorToInt(device.dust)
        // A null airQuality becomes 0f, so a colour value is still passed to the graph.
        binding.cerenaPmlevelGraph.setmCurrentQualColor(device.airQuality?.toFloat() ?: 0f)
        binding.cerenaPmlevelGraph.setmCenterTxtString(dust.toString())
        binding.cerenaPmlevelGraph.setmCenterSubTxt(getString(R.string.msg_room_pm_qual))
        binding.cerenaPmlevelGraph.updateGraph()
    }
}
