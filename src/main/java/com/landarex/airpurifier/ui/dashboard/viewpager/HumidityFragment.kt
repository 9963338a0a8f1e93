/*
 * Shows a device's relative humidity on the cerenaHumidityGraph view and refreshes it as device
 * data arrives. The device comes in through the arguments Bundle and onCreate restores it. onStart
 * replays it through onNewDeviceDataReceived, so the first draw and live updates share one path.
 * onViewCreated sets the graph title and registers the fragment with the hosting
 * DashboardActivity.
 */
package com.landarex.airpurifier.ui.dashboard.viewpager

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landarex.airpurifier.R
import com.landarex.airpurifier.databinding.FragmentHumidityBinding
import com.landarex.airpurifier.ui.dashboard.DashboardActivity
import com.landarex.airpurifier.ui.dashboard.DataTransferListener
import com.landarex.airpurifier.ui.home.core.DeviceListUI

private const val DEVICE_UI = "deviceUi"

class HumidityFragment : Fragment(), DataTransferListener {

    companion object {
        fun newInstance(deviceUi: DeviceListUI): HumidityFragment {
            return HumidityFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DEVICE_UI, deviceUi)
                }
            }
        }
    }

    private var mDeviceUi: DeviceListUI? = null

    private lateinit var binding: FragmentHumidityBinding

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
        binding = FragmentHumidityBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reuses the update path for the first draw; the stored device is written back to mDeviceUi
     * unchanged.
     */
    override fun onStart() {
        super.onStart()
        mDeviceUi?.let {
            onNewDeviceDataReceived(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cerenaHumidityGraph.setTypeOfGraphTitle(getString(R.string.label_room_humidity)
        )

        (activity as DashboardActivity).addDataTransferListener(this)
    }


    override fun onNewDeviceDataReceived(deviceUi: DeviceListUI) {
        // Drops readings that arrive while the fragment has no context.
        context ?: return
        binding.cerenaHumidityGraph.setHumidityLevelUnit()
        mDeviceUi = deviceUi
        // A null humidity shows as 0, and anything above 100 is capped, so 112.5 becomes 100;
        // values at or below 100 pass through unchanged.
        val humidity = (deviceUi.humidity
            ?: 0F).run { if (this > 100f) 100f else this }
        binding.cerenaHumidityGraph.setUnitValue(
            humidity
        )
        binding.cerenaHumidityGraph.build()
    }
}
