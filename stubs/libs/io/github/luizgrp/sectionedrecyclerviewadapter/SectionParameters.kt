// Small stand-in for the unserved io.github.luizgrp sectionedrecyclerviewadapter library, written from its callers.
package io.github.luizgrp.sectionedrecyclerviewadapter

/** The layouts a Section inflates: one for its header (none if null) and one for each item. */
class SectionParameters private constructor(val headerResourceId: Int?, val itemResourceId: Int) {

    class Builder {
        private var headerResourceId: Int? = null
        private var itemResourceId = 0

        fun headerResourceId(id: Int) = apply { headerResourceId = id }
        fun itemResourceId(id: Int) = apply { itemResourceId = id }
        fun build() = SectionParameters(headerResourceId, itemResourceId)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
