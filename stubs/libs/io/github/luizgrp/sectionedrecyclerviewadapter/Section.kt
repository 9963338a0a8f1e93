// Small stand-in for the unserved io.github.luizgrp sectionedrecyclerviewadapter library, written from its callers.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One block of a SectionedRecyclerViewAdapter: an optional header row, then its item rows. */
abstract class Section(val parameters: SectionParameters) {

    val hasHeader get() = parameters.headerResourceId != null

    abstract fun getContentItemsTotal(): Int

    abstract fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder

    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {}

    abstract fun getItemViewHolder(view: View): RecyclerView.ViewHolder

    /** position counts from 0 within this section's items. */
    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int)

    /** Rows this section takes in the list. */
    fun getSectionItemsTotal() = (if (hasHeader) 1 else 0) + getContentItemsTotal()
}
