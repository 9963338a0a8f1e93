/*
 * Fetches the device's Wi-Fi station configuration over the direct UDP link and shows the reported
 * connection state as coloured text. When the view is created, it observes two view model streams:
 * one toggles the host activity's progress indicator and the other delivers the configuration
 * result. Only then does it issue the request. On success, updateUi first fills the shared color
 * and connStatus fields, and the success handler then writes them to the label. Non-success
 * results are ignored.
 */
package com.landarex.airpurifier.ui.container.direct.deviceconnectivity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DirectModeConstant
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.databinding.FragmentDeviceConnectivityBinding
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.StaConfig
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment has the screen to see connection status of the device.
 */
@AndroidEntryPoint
class DeviceConnectivityFragment: Hilt_DeviceConnectivityFragment() {
  private val viewModel: DeviceConnectivityViewModel by viewModels()
  private lateinit var binding: FragmentDeviceConnectivityBinding
  /**
   * Set by updateUi and read right after it in onGetWifiConfigResultSuccess, so updateUi must run
   * first.
   */
  private var color: Int = 0
  private var connStatus: String = ""

  private lateinit var airpurifierActivity: AirpurifierActivity


  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast throws ClassCastException if the fragment is hosted by any other activity type.
    airpurifierActivity = context as AirpurifierActivity
  }
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = FragmentDeviceConnectivityBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.showProgress.observe(viewLifecycleOwner) { showProgress ->
      if (showProgress) {
        airpurifierActivity.showProgress()
      } else {
        airpurifierActivity.dismissProgress()
      }
    }
    viewModel.getWifiConfigResult.observe(viewLifecycleOwner) { result ->
      when (result) {
        is DeviceConnectivityViewModel.GetWifiConfigResult.Success -> {
          onGetWifiConfigResultSuccess(result.staConfig)
        }

        else -> {}
      }
    }
    // Called after both observers are registered, so the progress updates and the result reach
    // them.
    getWiFiConfigurationDetails()
  }

  private fun getWiFiConfigurationDetails() {
    // Without a UDP link, no request is sent and the label keeps its layout text.
    if (!DirectModeGenerics.isUdpConnected()) {
      showSnack(getString(R.string.msg_dev_conn_lost))
      return
    }
    viewModel.getWiFiConfiguration()
  }

  private fun onGetWifiConfigResultSuccess(staConfig: StaConfig?) {
    val ssid = staConfig?.ssid
    val pass = staConfig?.password
    val connState = staConfig?.connState
    // A null config or null connState is passed as 0 and mapped like any other code.
    updateUi(connState ?: 0)
    // Only when both SSID and password are null or empty does the no-config message replace the
    // status; for example, SSID "home" with an empty password still shows the status.
    if((ssid.isNullOrEmpty()) && (pass.isNullOrEmpty())) {
      binding.tvConnectionCheckValue.setTextColor(ContextCompat.getColor(airpurifierActivity,R.color.danger))
      binding.tvConnectionCheckValue.text = getString(R.string.msg_no_wifi_config)
    } else {
      binding.tvConnectionCheckValue.setTextColor(color)
      binding.tvConnectionCheckValue.text = connStatus
    }
  }

  private fun updateUi(connStatus: Int?) {
    // This local shadows the field and is copied into it at the end.
    var color = 0
    when(connStatus) {
      DirectModeConstant.ConnectivityStatus.CNT_HOME_ROUTER.code -> {
        this.connStatus = getString(R.string.info_connt_Home_roter)
        color = ContextCompat.getColor(airpurifierActivity, R.color.good_light)
      }
      DirectModeConstant.ConnectivityStatus.CNT_CLOUD.code -> {
        this.connStatus = getString(R.string.info_connt_cloud)
        color = ContextCompat.getColor(airpurifierActivity, R.color.success)
      }
      DirectModeConstant.ConnectivityStatus.CNT_HOME_ROUTER_NOT.code -> {
        this.connStatus = getString(R.string.info_router_not)
        color = ContextCompat.getColor(airpurifierActivity, R.color.danger_light)
      }
      DirectModeConstant.ConnectivityStatus.CNT_HOME_ROUTER_WRONG_PWD.code -> {
        this.connStatus = getString(R.string.info_wrong_pwd)
        color = ContextCompat.getColor(airpurifierActivity, R.color.warning)
      }
      else -> {
        // Reached by any code matching none of the four constants, including null.
        this.connStatus = getString(R.string.info_oops_wrong)
        color = ContextCompat.getColor(airpurifierActivity, R.color.danger)
      }
    }
    this.color = color
  }

  private fun showSnack(msg: String) {
    // The snackbar is anchored to this fragment's root view.
    airpurifierActivity.showSnackBar(binding.root, msg)
  }

}
