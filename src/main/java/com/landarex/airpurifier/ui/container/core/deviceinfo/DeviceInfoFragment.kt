/*
 * Abstract base screen that lists device details in a RecyclerView; subclasses supply the data
 * through onGetDeviceInfoSuccess. Each device becomes a parent item with five children, in the
 * fixed order that DeviceInfoAdapter reads by index. The snackbar and progress helpers forward to
 * the host only when it is an AirpurifierActivity. onGetDeviceInfoSuccess reads the lateinit
 * binding, so it must run after onCreateView. Any call before onViewCreated finds no adapter, and
 * the list is dropped.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landarex.airpurifier.databinding.FragmentDeviceInfoBinding
import com.landarex.airpurifier.models.cloud.DeviceInfo
import com.landarex.airpurifier.ui.AirpurifierActivity

abstract class DeviceInfoFragment : Fragment() {
    protected lateinit var binding: FragmentDeviceInfoBinding
    private var airpurifierActivity: AirpurifierActivity? = null
    private var deviceInfoAdapter: DeviceInfoAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves this null for any other host, so the helpers below then do nothing.
        airpurifierActivity = context as? AirpurifierActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentDeviceInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedBundle: Bundle?) {
        super.onViewCreated(view, savedBundle)
        binding.devInfoRCV.layoutManager = LinearLayoutManager(airpurifierActivity, RecyclerView.VERTICAL, false)
        deviceInfoAdapter = DeviceInfoAdapter()
        binding.devInfoRCV.adapter = deviceInfoAdapter
    }

    protected fun onGetDeviceInfoSuccess(deviceInfo: ArrayList<DeviceInfo>) {
        binding.tvDeviceInfoErr.visibility = View.GONE
        deviceInfoAdapter?.setDeviceInfoList(formatDeviceInfo(deviceInfo))
    }

    private fun formatDeviceInfo(deviceInfo: ArrayList<DeviceInfo>): ArrayList<DeviceInfoParentDataItem> {
        val dataList = ArrayList<DeviceInfoParentDataItem>()
        deviceInfo.forEach {
            val childList = ArrayList<DeviceInfoChildDataItem>()
            // Null fields become empty strings, so every device still gets five children and the
            // adapter's uppercase call never sees null. For example, a null deviceId with model
            // "X1" fills the first two slots with "" and "X1".
            childList.add(DeviceInfoChildDataItem(it.deviceId ?: ""))
            childList.add(DeviceInfoChildDataItem(it.model ?: ""))
            childList.add(DeviceInfoChildDataItem(it.fwVer ?: ""))
            childList.add(DeviceInfoChildDataItem(it.macAddr ?: ""))
            childList.add(DeviceInfoChildDataItem(it.apSsid ?: ""))
            dataList.add(DeviceInfoParentDataItem(it.label, childList))
        }
        return dataList
    }

    protected fun showSnack(msg: String) {
        airpurifierActivity?.showSnackBar(binding.root, msg)
    }

    protected fun showProgress() {
        airpurifierActivity?.showProgress()
    }

    protected fun dismissProgress() {
        airpurifierActivity?.dismissProgress()
    }
}
