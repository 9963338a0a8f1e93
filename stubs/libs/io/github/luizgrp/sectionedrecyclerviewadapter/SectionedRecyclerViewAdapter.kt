// Small stand-in for the unserved io.github.luizgrp sectionedrecyclerviewadapter library, written from its callers.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists its sections one after another, each as its header row and its item rows. Each added
 * section gets two view types of its own (header, item), never reused by a later section, so a
 * row is only ever bound by the section that created its holder.
 */
class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sections = ArrayList<Section>()
    private val viewTypes = HashMap<Section, Int>()
    private var nextViewType = 0

    fun addSection(section: Section) {
        sections.add(section)
        viewTypes[section] = nextViewType
        nextViewType += 2
    }

    fun removeAllSections() {
        sections.clear()
        viewTypes.clear()
    }

    override fun getItemCount() = sections.sumOf { it.getSectionItemsTotal() }

    /** The section holding the row at position, and the row's place within that section. */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        sections.forEachIndexed { index, section ->
            val total = section.getSectionItemsTotal()
            if (position < start + total) return index to position - start
            start += total
        }
        throw IndexOutOfBoundsException("No row at $position")
    }

    override fun getItemViewType(position: Int): Int {
        val (index, row) = locate(position)
        val header = sections[index].hasHeader && row == 0
        return viewTypes.getValue(sections[index]) + if (header) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections.first { viewTypes[it] == viewType - viewType % 2 }
        val header = viewType % 2 == 0
        val layout = if (header) section.parameters.headerResourceId!! else section.parameters.itemResourceId
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return if (header) section.getHeaderViewHolder(view) else section.getItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, row) = locate(position)
        val section = sections[index]
        when {
            section.hasHeader && row == 0 -> section.onBindHeaderViewHolder(holder)
            section.hasHeader -> section.onBindItemViewHolder(holder, row - 1)
            else -> section.onBindItemViewHolder(holder, row)
        }
    }
}
