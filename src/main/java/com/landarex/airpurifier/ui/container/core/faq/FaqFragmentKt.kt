@file:JvmName("FaqFragmentKt")

package com.landarex.airpurifier.ui.container.core.faq

/**
 * Bundle key for the page URL, written by newInstance and read in onViewCreated.
 */
const val EXTRA_URL = "url"
