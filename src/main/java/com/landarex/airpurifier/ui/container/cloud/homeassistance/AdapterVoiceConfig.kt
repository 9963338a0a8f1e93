/*
 * Shows a list of voice devices, each as a row with a label and a checkbox, and keeps the
 * selection to a single row. update copies the given devices into the adapter's own list and
 * redraws it. A checkbox click toggles that device, clears one other selected device, then reports
 * the clicked device to the registered listener. getSelectedDevice reads the current choice.
 */
package com.landarex.airpurifier.ui.container.cloud.homeassistance

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.landarex.airpurifier.databinding.RowVoiceConfigBinding
import com.landarex.airpurifier.models.cloud.VoiceDevice

class AdapterVoiceConfig: RecyclerView.Adapter<AdapterVoiceConfig.VoiceViewHolder>() {
    private var mConfigList = ArrayList<VoiceDevice>()
    private var mListner : voiceHomeAssistSelectListner? = null
    fun addListner(Listner : voiceHomeAssistSelectListner){
        this.mListner = Listner
    }

    /**
     * Only the list is copied. The VoiceDevice objects are shared with the caller, so toggling
     * isSelected here also changes the caller's objects.
     */
    fun update(mConfigList : ArrayList<VoiceDevice>){
        this.mConfigList.clear()
        this.mConfigList.addAll(mConfigList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceViewHolder {
        val binding = RowVoiceConfigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VoiceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mConfigList.size
    }

    override fun onBindViewHolder(holder: VoiceViewHolder, position: Int) {
        val voiceDevice = mConfigList[position]
        holder.binding.textView.text = voiceDevice.deviceLabel
        holder.binding.cbVoiceEnabled.isChecked = voiceDevice.isSelected
    }

    inner class VoiceViewHolder(val binding : RowVoiceConfigBinding) : RecyclerView.ViewHolder(binding.root){
        init {
            binding.cbVoiceEnabled.setOnClickListener{
                // bindingAdapterPosition is -1 (NO_POSITION) when the holder has no current
                // adapter position, so such clicks are ignored.
                val index = bindingAdapterPosition
                if(index > -1){
                    // Clicking a checked box unchecks it. The listener then gets the device with
                    // isSelected false, and no row stays selected.
                    mConfigList[index].isSelected = !mConfigList[index].isSelected
                    // This runs before the listener call, so a listener that calls
                    // getSelectedDevice sees the state after the other row has been cleared.
                    updateListWithCbPos(index)
                    mListner?.onVoiceDeviceSelection(mConfigList[index])
                }
            }
        }
    }

    // Clears the first other selected device so only one stays selected
    private fun updateListWithCbPos(position: Int){
        for (i in mConfigList.indices){
            if(i != position && mConfigList[i].isSelected) {
                mConfigList[i].isSelected = false
                break
            }
        }
        // The whole list is redrawn because the cleared row can be anywhere in the list.
        notifyDataSetChanged()
    }

    /**
     * Returns the first selected device in list order. It returns null when nothing is selected or
     * the list is empty.
     */
    fun getSelectedDevice() : VoiceDevice?{
        mConfigList.forEach{
            if(it.isSelected){
                return it
            }
        }
        return  null
    }

    interface voiceHomeAssistSelectListner{
        fun  onVoiceDeviceSelection(voiceDevice: VoiceDevice)
    }

}
