/*
 * Shows device info in direct mode. Once the view exists, it binds the view model's progress and
 * result LiveData, then requests device info only when the UDP link is up. Otherwise it shows the
 * no-device text and a connection-lost snackbar. Only Success results reach the UI; other results
 * are dropped.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DirectModeGenerics
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceInfoFragmentDirect : Hilt_DeviceInfoFragmentDirect() {


    private val viewModel: DeviceInfoViewModelDirect by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.showProgress.observe(viewLifecycleOwner) { if (it) showProgress() else dismissProgress() }
        viewModel.deviceInfoResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is DeviceInfoResult.Success -> onGetDeviceInfoSuccess(result.deviceInfoList)
                else -> {}
            }
        }

        getDeviceInfo()
    }


    private fun getDeviceInfo() {
        if (!DirectModeGenerics.isUdpConnected()) {
            loadCachedDirectDeviceList()
            showSnack(getString(R.string.msg_dev_conn_lost))
        } else {
            // The result arrives through the deviceInfoResult observer set up above, not as a
            // return value.
            viewModel.getDeviceInfo()
        }
    }


    /**
     * Only reveals the error text view with the no-device message; no list is loaded here.
     */
    private fun loadCachedDirectDeviceList() {
        binding.tvDeviceInfoErr.apply {
            visibility = View.VISIBLE
            text = getString(R.string.msg_no_device_fnd)
        }
    }

}
