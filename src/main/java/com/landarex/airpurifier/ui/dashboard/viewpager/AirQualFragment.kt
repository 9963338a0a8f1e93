/*
 * Shows a device's air-quality index on the cerenaAirQulGraph view and redraws it whenever new
 * device data arrives. newInstance stores the device in the arguments Bundle, and onCreate reads
 * it back. onStart draws it once the binding has been inflated in onCreateView. After
 * onViewCreated registers the fragment with the hosting DashboardActivity, onNewDeviceDataReceived
 * replaces the stored device and redraws.
 */
package com.landarex.airpurifier.ui.dashboard.viewpager

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landarex.airpurifier.R
import com.landarex.airpurifier.databinding.FragmentAirQualBinding
import com.landarex.airpurifier.ui.dashboard.DashboardActivity
import com.landarex.airpurifier.ui.dashboard.DataTransferListener
import com.landarex.airpurifier.ui.home.core.DeviceListUI

private const val DEVICE_UI = "deviceUi"

class AirQualFragment : Fragment(), DataTransferListener {

    companion object {
        fun newInstance(deviceUi: DeviceListUI): AirQualFragment {
            return AirQualFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DEVICE_UI, deviceUi)
                }
            }
        }
    }

    private lateinit var binding: FragmentAirQualBinding
    private var mDeviceUi: DeviceListUI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed overload is used; older levels use the untyped call.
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
        binding = FragmentAirQualBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Registration needs the context to be a DashboardActivity; any other host makes the cast
     * throw.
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
        // Skips updates while detached, because getString in updateCerenaGraph needs an attached
        // context.
        context ?: return
        mDeviceUi = deviceUi
        updateCerenaGraph(deviceUi)
    }

    private fun updateCerenaGraph(deviceUi: DeviceListUI) {
        binding.cerenaAirQulGraph.setTypeOfGraphTitle(getString(R.string.msg_room_qual)
        )
        // When airQuality is null only the title is set and build is not called, so the graph
        // keeps whatever it last showed.
        deviceUi.airQuality?.let {
            binding.cerenaAirQulGraph.setAirQualityIndex(it)
            binding.cerenaAirQulGraph.build()
        }
    }
}
