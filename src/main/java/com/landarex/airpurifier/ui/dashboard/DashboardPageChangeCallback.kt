/*
 * ViewPager2 callback that shows the air quality info control only on the first page and asks the
 * activity to highlight the matching tab reading, writing straight to the app-bar binding.
 */
package com.landarex.airpurifier.ui.dashboard

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.landarex.airpurifier.databinding.AppbarDashboardBinding

class DashboardPageChangeCallback(private val binding: AppbarDashboardBinding, private val activity: DashboardActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // The air quality info is shown only on the first page
        if (position != 0) {
            binding.tvAirQualInf.visibility = View.INVISIBLE
        } else {
            binding.tvAirQualInf.visibility = View.VISIBLE
        }
        activity.setSelectedViewsInTab(position)
    }
}
