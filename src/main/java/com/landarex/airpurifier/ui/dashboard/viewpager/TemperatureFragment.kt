/*
 * Shows a device's temperature on the cerenaTempGraph view and keeps it updated from incoming
 * device data. The device from newInstance is restored from the arguments in onCreate and drawn in
 * onStart. After onViewCreated registers the fragment with the hosting DashboardActivity,
 * onNewDeviceDataReceived stores each new device and redraws. updateTemperature reads only the
 * mDeviceUi field, so every caller must set that field before calling it.
 */
package com.landarex.airpurifier.ui.dashboard.viewpager

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landarex.airpurifier.databinding.FragmentTemperatureBinding
import com.landarex.airpurifier.ui.dashboard.DashboardActivity
import com.landarex.airpurifier.ui.dashboard.DataTransferListener
import com.landarex.airpurifier.ui.home.core.DeviceListUI

private const val DEVICE_UI = "deviceUi"

class TemperatureFragment : Fragment(), DataTransferListener {

    companion object {
        fun newInstance(deviceUi: DeviceListUI): TemperatureFragment {
            return TemperatureFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DEVICE_UI, deviceUi)
                }
            }
        }
    }

    private lateinit var binding: FragmentTemperatureBinding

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
        binding = FragmentTemperatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The cast needs the host activity to be a DashboardActivity; any other host makes it throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as DashboardActivity).addDataTransferListener(this)
    }

    override fun onStart() {
        super.onStart()
        if(mDeviceUi != null) {
            updateTemperature()
        }
    }

    override fun onNewDeviceDataReceived(deviceUi: DeviceListUI) {
        context ?: return
        // This assignment must come before updateTemperature, which takes no parameter and reads
        // this field.
        mDeviceUi = deviceUi

        updateTemperature()
    }

    private fun updateTemperature() {
        // A null temperature becomes 0, and values above 100 are capped, so 104 is shown as 100;
        // values at or below 100, negatives included, are shown as they are.
        val temperature = (mDeviceUi?.temperature
            ?: 0F).run { if (this > 100f) 100f else this }

        binding.cerenaTempGraph.setUnitValue(
            temperature
        )
        binding.cerenaTempGraph.build()
    }
}
