/*
 * Backs a RecyclerView of device rows from one list that subclasses, the click handlers and
 * outside callers all share. setDeviceList replaces the whole list, the updateDevice overloads and
 * deleteDevice change single entries and notify the view, and onBindViewHolder turns an entry into
 * text plus a background colour. Row clicks go to the DeviceListConfigListener with the tapped
 * entry, and a selection also passes the live list. Subclasses create the holders, and only a
 * DeviceListViewHolder is filled when bound.
 */
package com.landarex.airpurifier.ui.home.core

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.landarex.airpurifier.R
import com.landarex.airpurifier.databinding.RowDevicesBinding
import com.landarex.airpurifier.models.AirQualityLevel
import com.landarex.airpurifier.utils.Utils
import com.landarex.airpurifier.utils.getDeviceIndexFromList

abstract class DeviceListBaseAdapter(
    protected open val listener: DeviceListConfigListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DeviceListConfigListener {
        fun onDeviceSelected(device: DeviceListUI, deviceList: ArrayList<DeviceListUI>)
        fun onEditClick(device: DeviceListUI)
    }

    /**
     * The same object is returned by getAdapterDeviceList and handed to onDeviceSelected, so
     * changes made through those references do not trigger any notify call.
     */
    protected val deviceList = arrayListOf<DeviceListUI>()

    /**
     * Entries are copied into the adapter's own list rather than keeping the caller's list, and
     * the type parameter lets a list of any DeviceListUI subtype be passed.
     */
    fun <T : DeviceListUI> setDeviceList(list: ArrayList<T>) {
        deviceList.clear()
        deviceList.addAll(list)
        notifyDataSetChanged()
    }

    fun getAdapterDeviceList() = deviceList

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DeviceListViewHolder -> {
                val device = deviceList[position]
                holder.listBinding.apply {
                    // A recycled row is reset to the layout's blank state first, so a null or empty
                    // value shows nothing rather than the previous device's value.
                    tvMeterReading.text = ""
                    tvDeviceName.text = ""
                    tvFilterDayLeft.text = ""
                    tvAirQulLevel.text = ""
                    lvBgAirquality.setBackgroundResource(R.color.good_light)
                    device.dust?.let {
                        if (it.toString().isNotEmpty()) tvMeterReading.text = Utils.floorToInt(it).toString()
                    }
                    device.label?.let {
                        if (it.isNotEmpty()) {
                            tvDeviceName.text = it
                            tvDeviceName.isSelected = true
                        }
                    }
                    device.filterDayLeftUI?.let { dayLeft ->
                        if (dayLeft.isNotEmpty()) {
                            tvFilterDayLeft.text = String.format(
                                root.context.getString(R.string.label_filter_life), dayLeft)
                        }
                    }
                    device.airQualityLevelUI?.let {
                        if (it.isNotEmpty()) {
                            tvAirQulLevel.text = it

                            // The level text is matched against the enum's level strings. GOOD and
                            // MODERATE get their own colours, and any other non-empty text,
                            // recognised or not, gets the danger colour.
                            lvBgAirquality.setBackgroundResource(when (it) {
                                AirQualityLevel.GOOD.level -> R.color.good_light
                                AirQualityLevel.MODERATE.level -> R.color.moderate_light
                                else -> R.color.danger_light
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Renames every entry with the id, not only the first, and notifies each changed row. A null
     * id or no match changes nothing.
     */
    fun updateDevice(deviceId: String?, label: String) {
        deviceId?.let { id ->
            deviceList.forEachIndexed { index, deviceListUI ->
                if (deviceListUI.deviceId == id) {
                    deviceListUI.label = label
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Swaps in the passed object at the index found for its id. If the update has an empty or null
     * level, it keeps the old one, so the row's colour stays. If the lookup gives null, nothing
     * changes.
     */
    fun updateDevice(updatedDevice: DeviceListUI) {
        val index = getDeviceIndexFromList(updatedDevice.deviceId, deviceList)
        index?.let {
            if (TextUtils.isEmpty(updatedDevice.airQualityLevelUI))
                updatedDevice.airQualityLevelUI = deviceList[it].airQualityLevelUI

            deviceList[it] = updatedDevice
            notifyItemChanged(it)
        }
    }

    /**
     * Removes all entries with the id. The full refresh runs even when the id is null and nothing
     * was removed.
     */
    fun deleteDevice(deviceId: String?) {
        deviceId?.let { id ->
            deviceList.removeIf {
                it.deviceId == id
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Handlers read bindingAdapterPosition at click time, because the row may have moved since it
     * was bound. A value of -1 (RecyclerView.NO_POSITION) means the holder no longer maps to an
     * item, so the click is ignored.
     */
    open inner class DeviceListViewHolder(val listBinding: RowDevicesBinding) :
        RecyclerView.ViewHolder(listBinding.root) {
        init {

            listBinding.lvBgAirquality.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos > -1) listener.onDeviceSelected(deviceList[pos], deviceList)
            }
            listBinding.deviceListRow.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos > -1) listener.onDeviceSelected(deviceList[pos], deviceList)
            }

            listBinding.btnEdit.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos > -1) {
                    listBinding.swipeReveal.close(true) // Close button panel
                    listener.onEditClick(deviceList[pos])
                }
            }
        }
    }

}
