/*
 * Feeds the guide pager three page fragments for indexes 0, 1 and 2. They are built once at
 * construction and handed back by position.
 */
package com.landarex.airpurifier.ui.usageguide

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.utils.LOG

class UsageGuidePagerAdapter(activity: AirpurifierActivity) :
    FragmentStateAdapter(activity) {

    private val fragments: ArrayList<Fragment> = ArrayList()

    init {
        fragments.add(UsageGuideFragment.newInstance(0))
        fragments.add(UsageGuideFragment.newInstance(1))
        fragments.add(UsageGuideFragment.newInstance(2))
    }

    /**
     * The count comes from the built list, here 3, and each call logs it.
     */
    override fun getItemCount(): Int = fragments.size.also { LOG("VVVVVVVVV", "FRAGMENT SIZE: ${it}") }

    /**
     * Returns the stored fragment rather than building a new one.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
