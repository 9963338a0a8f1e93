/*
 * Shows one row per device whose header can be tapped to show or hide a block of five detail
 * values. setDeviceInfoList replaces the adapter's own list and redraws every row.
 * onBindViewHolder fills the header, reads the five values by fixed position and collapses the
 * block each time.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.landarex.airpurifier.databinding.ItemParentChildListingBinding

class DeviceInfoAdapter : RecyclerView.Adapter<DeviceInfoAdapter.DeviceInfoViewHolder>() {
    private val deviceInfoList = ArrayList<DeviceInfoParentDataItem>()

    /**
     * Copies the entries into the adapter's own list, so the adapter does not see later changes to
     * the caller's list until this is called again.
     */
    fun setDeviceInfoList(list: ArrayList<DeviceInfoParentDataItem>) {
        deviceInfoList.clear()
        deviceInfoList.addAll(list)
        notifyDataSetChanged()
    }

    inner class DeviceInfoViewHolder(val binding: ItemParentChildListingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            with(binding) {
                tvParentName.setOnClickListener {
                    // Expanded state lives only on the view; onBindViewHolder collapses a reused
                    // holder.
                    rlChildItems.visibility = if (rlChildItems.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceInfoViewHolder {
        val binding = ItemParentChildListingBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DeviceInfoViewHolder(binding)
    }

    override fun getItemCount() = deviceInfoList.size

    override fun onBindViewHolder(holder: DeviceInfoViewHolder, position: Int) {
        val model = deviceInfoList[position]
        holder.binding.apply {
            tvParentName.text = model.parentName
            rlChildItems.visibility = View.GONE
            // Positions 0 to 4 are device ID, model, firmware, MAC and SSID, the order
            // formatDeviceInfo builds; a null child list or fewer than five children throws here.
            tvDeviceIidValue.text = model.childDataItems!![0].childName
            tvModelValue.text = model.childDataItems!![1].childName
            tvFwVerValue.text = model.childDataItems!![2].childName
            // For example "ab:cd" is shown as "AB:CD".
            tvMacAddrValue.text = model.childDataItems!![3].childName.uppercase()
            tvApSsidValue.text = model.childDataItems!![4].childName
        }
    }
}
