package com.landarex.airpurifier.viewgroups

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.NumberPicker
import android.widget.TimePicker
import java.util.ArrayList

private const val TIME_PICKER_MINUTE_INTERVAL = 5

/**
 * The minute spinner holds indexes 0..11, and each index stands for 5 minutes.
 */
class ForusTimeView (context: Context, attrs : AttributeSet): TimePicker(context, attrs) {

    private var timeChangedListener: OnTimeChangedListener? = null
    private val internalTimeChangedListener: OnTimeChangedListener

    init {
        initTimePicker()

        // Wraps the caller's listener and passes this picker's hour property and the spinner index
        // as minutes, e.g. index 7 as 35.
        internalTimeChangedListener =
            OnTimeChangedListener { picker, _, minute -> timeChangedListener?.onTimeChanged(picker, hour, minute * TIME_PICKER_MINUTE_INTERVAL) }
    }

    // The system minute spinner is reduced to one entry per 5-minute step
    private fun initTimePicker() {

        // Looks up the platform's own minute spinner by id name; this needs the spinner-mode
        // layout.
        val minutePicker = findViewById<NumberPicker>(Resources.getSystem().getIdentifier("minute", "id", "android"))!!

        // Set before the labels so the range 0..11 matches the 12 labels.
        minutePicker.maxValue = maxMinuteIndex()
        val displayedValues: MutableList<String> = ArrayList()
        var i = 0
        // Produces "00", "05", ... "55", 12 labels in all.
        while (i < 60) {
            displayedValues.add(String.format("%02d", i))
            i += TIME_PICKER_MINUTE_INTERVAL
        }
        minutePicker.displayedValues = displayedValues.toTypedArray()
    }

    override fun setOnTimeChangedListener(onTimeChangedListener: OnTimeChangedListener) {
        super.setOnTimeChangedListener(internalTimeChangedListener)
        this.timeChangedListener = onTimeChangedListener
    }

    override fun getMinute(): Int {
        // Index 7 becomes 35 minutes.
        return super.getMinute() * TIME_PICKER_MINUTE_INTERVAL
    }

    // Rounds up to the next 5-minute step, rolling over into the next hour
    override fun setMinute(currentMinute: Int) {
        // Example: 7 gives index 1 with remainder 2, so index 2, which reads 10.
        var minute = currentMinute / TIME_PICKER_MINUTE_INTERVAL
        if (currentMinute % TIME_PICKER_MINUTE_INTERVAL > 0) {
            minute = if (minute == maxMinuteIndex()) {
                // Example: 58 gives index 11, the last one, with a remainder, so the hour advances
                // and the index becomes 0.
                hour += 1
                0
            } else {
                minute + 1
            }
        }
        super.setMinute(minute)
    }

    private fun maxMinuteIndex(): Int {
        // 60 / 5 - 1 = 11.
        return 60 / TIME_PICKER_MINUTE_INTERVAL - 1
    }
}
