/*
 * Shows the signed-in user's devices fetched from the cloud. On view creation it asks the user
 * view model for auth, and each auth value starts a device-info request. Progress and result
 * LiveData then drive the spinner and the success or error handlers, observed with
 * viewLifecycleOwner so they stop with the view.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.TIME_OUT_ERROR_CODE
import com.landarex.airpurifier.ui.home.cloud.UserViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceInfoFragmentCloud : Hilt_DeviceInfoFragmentCloud() {

    private val viewModel: DeviceInfoViewModelCloud by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.showProgress.observe(viewLifecycleOwner) {
            if (it) {
                showProgress()
            } else {
                dismissProgress()
            }
        }
        viewModel.deviceInfoResult.observe(viewLifecycleOwner) {
            when (it) {
                is DeviceInfoResult.Success -> {
                    onGetDeviceInfoSuccess(it.deviceInfoList)
                }
                is DeviceInfoResult.Error -> {
                    onGetDeviceInfoError(it.errorCode, it.respListSize)
                }
                else -> {
                    // Ignore
                }
            }
        }
        userViewModel.userAuthLiveData.observe(viewLifecycleOwner) {
            // The userId is passed on even when the auth is null, and every auth emission starts a
            // new fetch.
            getDeviceInfo(it?.userId)
        }
        // Starts the chain that ends in getDeviceInfo through the auth observer above.
        userViewModel.getUserAuth()
    }

    private fun loadCloudCachedList() {
    }

    private fun getDeviceInfo(userId: String?) {
        viewModel.getDeviceInfo(userId)
    }

    private fun onGetDeviceInfoError(errorCode: Int, respListSize: Int) {
        loadCloudCachedList()
        // Codes at or above TIME_OUT_ERROR_CODE are treated as connectivity failures and only show
        // a snackbar. Lower codes go on to showErrorIfNoCache.
        when (errorCode >= TIME_OUT_ERROR_CODE) {
            true -> showSnack(getString(R.string.msg_pls_check_internet))
            else -> showErrorIfNoCache(respListSize)
        }
    }

    private fun showErrorIfNoCache(respListSize: Int) {
        binding.tvDeviceInfoErr.visibility = View.VISIBLE
        // A response size of 0 puts the no-device message in the error view. Any other size leaves
        // that view's existing text and shows a generic fetch failure.
        when (respListSize) {
            0 -> {
                binding.tvDeviceInfoErr.text = getString(R.string.msg_no_device)
                showSnack(getString(R.string.msg_no_device))
            }
            else -> showSnack(getString(R.string.msg_couldnt_fetch_device_info))
        }
    }

}
