/*
 * Supplies the four dashboard pages to a ViewPager2, all built ahead of time from a single device.
 */
package com.landarex.airpurifier.ui.dashboard.viewpager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.ui.home.core.DeviceListUI

class DashboardPagerAdapter(activity: AirpurifierActivity) : FragmentStateAdapter(activity) {

    private val fragments = arrayListOf<Fragment>()

    /**
     * Appends the pages in a fixed order: position 0 is air quality, 1 is PM level, 2 is humidity
     * and 3 is temperature. Until this is called, getItemCount returns 0.
     */
    fun setFragments(deviceUi: DeviceListUI) {
        fragments.add(AirQualFragment.newInstance(deviceUi))
        fragments.add(AirPmLevelFragment.newInstance(deviceUi))
        fragments.add(HumidityFragment.newInstance(deviceUi))
        fragments.add(TemperatureFragment.newInstance(deviceUi))
        notifyItemRangeInserted(0, fragments.size)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns the instance built in setFragments rather than creating a new fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
