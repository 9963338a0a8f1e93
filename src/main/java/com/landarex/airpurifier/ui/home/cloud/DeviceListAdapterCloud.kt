/*
 * Cloud-mode adapter built on the shared base adapter: device rows show a delete button and an
 * Online or Offline label taken from each device's connection status. A footer row carries the
 * add-device button. Clicks on both are sent to the listener, whose interface adds add and delete
 * callbacks to the base configuration listener. Row data comes from the base adapter's deviceList.
 */
package com.landarex.airpurifier.ui.home.cloud

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.databinding.RowDevicesBinding
import com.landarex.airpurifier.databinding.RowListFooterBinding
import com.landarex.airpurifier.ui.home.core.DeviceListBaseAdapter
import com.landarex.airpurifier.ui.home.core.DeviceListUI

class DeviceListAdapterCloud(override val listener: DeviceListCloudListener) : DeviceListBaseAdapter(listener) {

    companion object {
        /**
         * View type of the footer row; device rows use 0.
         */
        private const val FOOTER_VIEW = 1
    }

    interface DeviceListCloudListener : DeviceListConfigListener{
        fun addNewDeviceClick()
        fun onDeleteClick(deviceListUI: DeviceListUI)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == FOOTER_VIEW) {
            val binding = RowListFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FooterListViewHolder(binding)
        }
        val binding = RowDevicesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.btnDelete.visibility=View.VISIBLE
        return DeviceListViewHolderCloud(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // The position equal to deviceList.size - 1 becomes the footer. With three devices,
        // positions 0 and 1 are device rows and position 2 is the footer. With an empty list,
        // every position is a footer.
        return if (deviceList.size == 0) FOOTER_VIEW else when (position) {
            deviceList.size - 1 -> {
                FOOTER_VIEW
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DeviceListViewHolderCloud) {
            // The base binding runs first, and the live-state label is then set over it.
            super.onBindViewHolder(holder, position)

            val binding: RowDevicesBinding = holder.listBinding

            val deviceListUI: DeviceListUI = deviceList[position]
            val deviceState: String? = deviceListUI.connectionStatus

            // The label is changed only for a non-empty status. A status matching neither state
            // gives an empty label with color value 0.
            if (deviceState.isNullOrEmpty().not()) {
                var text = ""
                var color = 0
                when (deviceState) {
                    DirectModeGenerics.DeviceState.DISCONNECTED.state -> {
                        color = ContextCompat.getColor(binding.root.context, R.color.cpb_red_dark)
                        text = "Offline"
                    }
                    DirectModeGenerics.DeviceState.CONNECTED.state -> {
                        color = ContextCompat.getColor(binding.root.context, R.color.good_light)
                        text = "Online"
                    }
                }
                binding.tvLiveState.text = " $text"
                binding.tvLiveState.setTextColor(color)
            }
        }
    }

    inner class DeviceListViewHolderCloud(listBinding: RowDevicesBinding) :
        DeviceListBaseAdapter.DeviceListViewHolder(listBinding) {
        init{
            listBinding.btnDelete.setOnClickListener {
                // bindingAdapterPosition is -1 (NO_POSITION) while the holder has no adapter
                // position, so a click at that moment is ignored.
                val position = bindingAdapterPosition
                if (position > -1) {
                    // Closes the swipe-reveal panel before the row is passed to the listener.
                    listBinding.swipeReveal.close(true)
                    listener.onDeleteClick(deviceList[position])
                }
            }
        }
    }

    /**
     * Footer list view holder
     */
    inner class FooterListViewHolder(footerBinding: RowListFooterBinding) : RecyclerView.ViewHolder(footerBinding.root) {
        init {
            // The footer button only forwards the click to the listener.
            footerBinding.imbtnAddDevice.setOnClickListener { listener.addNewDeviceClick() }
        }
    }
}
