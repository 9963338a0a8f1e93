/*
 * Holds the schedule rows for a RecyclerView and turns row clicks into SchedulerHomeListener
 * calls. The fragment pushes changes in through update, delete and the edit-mode toggles, each of
 * which changes the adapter's own list or the models in it and then notifies RecyclerView. Edit
 * mode is stored per model in editModeUi, and binding swaps the on/off switch for the edit
 * controls to match.
 */
package com.landarex.airpurifier.ui.container.cloud.schedulerhome

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landarex.airpurifier.R
import com.landarex.airpurifier.databinding.RowSchedulerBinding

class SchedulerListAdapter(private var mListener: SchedulerHomeListener) :
    RecyclerView.Adapter<SchedulerListAdapter.SchedulerViewHolder>() {
    private val mSchedules: MutableList<SchedulerModel> = ArrayList()
    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach it; the model objects themselves are shared.
     */
    fun update(schedules: List<SchedulerModel>) {
        mSchedules.clear()
        mSchedules.addAll(schedules)
        notifyDataSetChanged()
    }

    fun delete(mScheduleSelected: SchedulerModel?) {
        if (mScheduleSelected == null) {
            return
        }
        // indexOf relies on SchedulerModel.equals, which is not overridden, so only the very same
        // object is found; otherwise nothing changes.
        val index = mSchedules.indexOf(mScheduleSelected)
        if (index != -1) {
            mSchedules.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Sets the flag on the shared model objects, so the state stays through rebinding until
     * disableEditMode or an update with new objects.
     */
    fun enableEditMode() {
        for (schedule in mSchedules) {
            schedule.editModeUi = true
        }
        notifyDataSetChanged()
    }

    fun disableEditMode() {
        for (schedule in mSchedules) {
            schedule.editModeUi = false
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchedulerViewHolder {
        val binding = RowSchedulerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SchedulerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mSchedules.size
    }

    override fun onBindViewHolder(holder: SchedulerViewHolder, position: Int) {
        val schedule = mSchedules[position]
        val binding = holder.binding
        // Recomputed on every bind and stored back into the model, overwriting any daysInUi that
        // came through a Parcel.
        schedule.daysInUi = convertToDaysStr(schedule.days, binding.root.context)
        binding.tvLabelSchedule.text = schedule.label
        binding.tvTimeStartA.text = schedule.startTimeUi
        binding.tvTimeScheduleB.text = schedule.endTimeUi
        binding.tvDaysRepeating.text = schedule.daysInUi
        binding.switchOnOff.isChecked = schedule.status
        // Edit mode hides the switch and shows the edit container; normal mode does the reverse.
        binding.switchOnOff.visibility = if (schedule.editModeUi) View.GONE else View.VISIBLE
        binding.containerEditmode.visibility =
            if (schedule.editModeUi) View.VISIBLE else View.GONE
    }

    private fun convertToDaysStr(days: List<String>?, bContext: Context): String {
        var daysIdentity = ""
        // A null or empty days list gives an empty string.
        if (days == null || days.isEmpty()) {
            return daysIdentity
        }
        for (str in days) {
            if (!TextUtils.isEmpty(str)) {
                val lowercase = str.lowercase()
                val charArray = lowercase.toCharArray()
                charArray[0].toString().uppercase()
            }
        }
        // Exactly seven entries give the everyday label; otherwise each day is appended after a
        // space, e.g. ["Mon", "Wed"] gives " Mon Wed" with a leading space.
        daysIdentity = if (days.size == 7) {
            bContext.getString(R.string.label_everyday)
        } else {
            for (day in days) {
                daysIdentity += " $day"
            }
            daysIdentity
        }
        return daysIdentity
    }

    interface SchedulerHomeListener {
        fun onClickSwitch(model: SchedulerModel)
        fun onClickEdit(model: SchedulerModel)
        fun onClickDelete(model: SchedulerModel)
    }

    /**
     * Declared inner so its click listeners can read the adapter's mSchedules and mListener.
     */
    inner class SchedulerViewHolder(var binding: RowSchedulerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.switchOnOff.setOnClickListener {
                val position = bindingAdapterPosition
                // bindingAdapterPosition is -1 (NO_POSITION) while the row is being removed or is
                // not yet bound, and clicks are dropped then.
                if (position > -1) {
                    val model =
                        mSchedules[position]
                    // The switch has already toggled when the click fires, so isChecked is the new
                    // state; writing it before the callback lets the listener send it.
                    model.status = this.binding.switchOnOff.isChecked
                    mListener.onClickSwitch(model)
                }
            }
            binding.imgEdit.setOnClickListener {
                val position: Int = bindingAdapterPosition
                if (position > -1) {
                    mListener.onClickEdit(
                        mSchedules[position]
                    )
                }
            }
            binding.imgDelete.setOnClickListener {
                val posi: Int = bindingAdapterPosition
                if (posi > -1) {
                    mListener.onClickDelete(
                        mSchedules[posi]
                    )
                }
            }
        }
    }
}
