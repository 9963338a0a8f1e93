/*
 * Builds one collapsible group of the side menu as a section of a shared sectioned RecyclerView
 * adapter: a header row for the top-level entry and, while expanded, one row per sub-entry.
 * Clicking the header either flips the expanded state and asks the whole adapter to redraw, or,
 * when there are no sub-entries, reports the header's own menu target. Sub-entry clicks report
 * their own target through the same listener.
 */
package com.landarex.airpurifier.ui.home.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landarex.airpurifier.R
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class ExpandableMainMenu(
    private val sideMenuLabel: SideMenuLabel,
    private val sideMenuList: ArrayList<SideMenuLabel>,
    private val sectionAdapter: SectionedRecyclerViewAdapter,
    private val listener: MenuSelectionListener
) : Section(
    SectionParameters.builder()
        .headerResourceId(R.layout.row_menu_groupheader)
        .itemResourceId(R.layout.row_menu_groupbody)
        .build()
) {


    /**
     * Starts collapsed, and only a header click changes it; it drives both the item count and the
     * arrow icon.
     */
    private var expanded = false

    /**
     * Reporting zero items while collapsed is what hides the sub-rows; for example, three
     * sub-entries give 3 rows when expanded and none when collapsed.
     */
    override fun getContentItemsTotal(): Int {
        return if (expanded) sideMenuList.size else 0
    }


    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {

        val grpHeaderViewHolder = GrpHeaderViewHolder(view)


        // The menu target is stored on the label view so the click handler can read it back.
        grpHeaderViewHolder.tvMenuLabel.tag = sideMenuLabel.sideMenu

        return grpHeaderViewHolder

    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        super.onBindHeaderViewHolder(holder)
        val headerHolder = holder as GrpHeaderViewHolder

        headerHolder.tvMenuLabel.text = sideMenuLabel.label

        headerHolder.imgMenu.setImageResource(sideMenuLabel.drawable!!)

        // Groups without sub-entries get no arrow icon.
        if (sideMenuList.size > 0)
            headerHolder.tvMenuLabel.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                getRightSideDrawable(),
                0
            )

        // A header with sub-items toggles expansion; otherwise it selects its own menu entry
        headerHolder.tvMenuLabel.setOnClickListener {
            if (sideMenuList.size > 0) {
                expanded = expanded.not()
                headerHolder.tvMenuLabel.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    getRightSideDrawable(),
                    0
                )
                // Notifying the whole adapter makes it read getContentItemsTotal again, so the
                // sub-rows appear or vanish.
                sectionAdapter.notifyDataSetChanged()
            } else {
                listener.onMenuItemSelected(headerHolder.tvMenuLabel.tag as SideMenu)
            }
        }
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {

        return GrpSubMenuViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val label = sideMenuList[position]
        val subHolder = holder as GrpSubMenuViewHolder
        subHolder.tvSubMenu.text = label.label
        // Each sub-row reports its own entry's target, not the group's.
        subHolder.tvSubMenu.setOnClickListener { listener.onMenuItemSelected(label.sideMenu) }
    }

    private fun getRightSideDrawable(): Int {
        return if (expanded) R.drawable.ic_close else R.drawable.ic_open
    }

    class GrpHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMenuLabel: TextView = itemView.findViewById(R.id.tvMenuLabel)!!
        val imgMenu: ImageView = itemView.findViewById(R.id.imgMenu)!!
    }

    class GrpSubMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSubMenu: TextView = itemView.findViewById(R.id.tvSubMenu)!!

    }

    interface MenuSelectionListener {
        fun onMenuItemSelected(sideMenu: SideMenu?)
    }

}
