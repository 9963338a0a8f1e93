/*
 * Shows devices in direct mode with the delete button hidden, and colors each row's live-state
 * text from its connection status. updateConnectionStatus writes a new state into the list and
 * redraws that row, and onBindViewHolder reads it back, letting the base binding run first and
 * then overriding the state text.
 */
package com.landarex.airpurifier.ui.home.direct

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.constant.DirectModeGenerics.DeviceState
import com.landarex.airpurifier.databinding.RowDevicesBinding
import com.landarex.airpurifier.ui.home.core.DeviceListBaseAdapter
import com.landarex.airpurifier.utils.toCapitalize

class DeviceListAdapterDirect(
    listener: DeviceListBaseAdapter.DeviceListConfigListener
) : DeviceListBaseAdapter(listener) {

    fun updateConnectionStatus(connectionState: DeviceState) {
        // Acts only when exactly one device is listed; with zero or several devices the call is
        // ignored.
        if (deviceList.size == 1) {
            deviceList[0].connectionStatus = connectionState.state
            notifyItemChanged(0)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val listBinding =
            RowDevicesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .apply { this.btnDelete.isVisible = false }
        return DeviceListViewHolderDirect(listBinding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as DeviceListViewHolderDirect).apply {
            // The base binding fills the shared row fields before the state text is overridden.
            super.onBindViewHolder(holder, position)


            val item = deviceList[position]

            // A null or empty status skips this block, leaving the state text as the base binding
            // set it.
            item.connectionStatus
                ?.takeIf { it.isNotEmpty() }
                ?.let { connectionState ->

                    // Offline mode is shown as disconnected regardless of the reported state
                    val (stateColor, stateTxt) =
                        if (connectionState == DeviceState.DISCONNECTED.state || DirectModeGenerics.getDeviceDirectOfflineState())
                            // The offline flag wins over the reported state: a status equal to the
                            // connected state still shows red "Disconnected" while offline.
                            ContextCompat.getColor(listBinding.root.context, R.color.cpb_red_dark) to DeviceState.DISCONNECTED.state.toCapitalize()
                        else if (connectionState == DeviceState.CONNECTED.state)
                            ContextCompat.getColor(listBinding.root.context, R.color.good_light) to DeviceState.CONNECTED.state.toCapitalize()
                        else
                            0 to ""


                    // An unrecognised status arrives here as color 0, which is fully transparent,
                    // and empty text, so only the leading space is shown.
                    listBinding.tvLiveState.apply {
                        text = " " + stateTxt
                        setTextColor(stateColor)
                    }
                }


        }
    }


    inner class DeviceListViewHolderDirect(
        listBinding: RowDevicesBinding
    ) : DeviceListViewHolder(listBinding)
}
