/*
 * Runs a swipeable usage guide. onCreate inflates the layout, collects the indicator dots, then
 * sets up the pager and its listeners in that order. Each page change recolours the dots. On the
 * last page the dots and Skip give way to Done, and either button leaves through the back
 * dispatcher.
 */
package com.landarex.airpurifier.ui.usageguide

import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.landarex.airpurifier.R
import com.landarex.airpurifier.databinding.ActivityUsageGuideBinding
import com.landarex.airpurifier.ui.AirpurifierActivity

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UsageGuideActivity : Hilt_UsageGuideActivity() {

    private lateinit var binding: ActivityUsageGuideBinding
    /**
     * Indicator dots in page order. Its size also sets the offscreen limit and decides which page
     * counts as last, so it must be filled before initViewPager runs.
     */
    internal lateinit var listOfViews: List<View>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUsageGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.usgGuideContent.run {
            listOfViews = listOf(viewDot1, viewDot3, viewDot4)
        }

        initViewPager()
        listener()
    }

    private fun initViewPager() =
        binding.usgGuideContent.run {
            // Keeps as many pages alive off screen as there are dots, so with three dots every
            // page stays built while swiping.
            viewPagerUsageGuide.offscreenPageLimit = listOfViews.size

            val usageGuideAdapter = UsageGuidePagerAdapter(this@UsageGuideActivity)
            viewPagerUsageGuide.adapter = usageGuideAdapter

            // Hides the progress view and reveals the dots once the adapter is attached, then
            // marks the first dot as selected.
            binding.progUsgGuide.visibility = View.GONE
            lHDotsHolder.visibility = View.VISIBLE

            setSelectedSlideIndicator(0, usageGuideAdapter.itemCount)
        }

    private fun listener() = binding.usgGuideContent.run {
        // Done and Skip both go through the back dispatcher, so they act the same as the system
        // back action.
        btnGuideDone.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        btnGuideSkip.setOnClickListener { onBackPressedDispatcher.onBackPressed() }


        viewPagerUsageGuide.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val slidesCount = viewPagerUsageGuide.adapter?.itemCount  // get the total slides

                // The last page is judged by the dot count, not the adapter count. With three dots
                // the last index is 2, and only page 2 shows Done.
                if (position == listOfViews.size - 1) { // last slide: show Done, hide dots and Skip
                    btnGuideDone.visibility = View.VISIBLE
                    lHDotsHolder.visibility = View.GONE
                    btnGuideSkip.visibility = View.GONE
                } else {
                    btnGuideDone.visibility = View.GONE
                    lHDotsHolder.visibility = View.VISIBLE
                    btnGuideSkip.visibility = View.VISIBLE
                }
                // A null adapter gives 0, which turns the indicator update into a no-op.
                setSelectedSlideIndicator(position, slidesCount ?: 0)
            }
        })
    }

    internal fun setSelectedSlideIndicator(position: Int, slidesCount: Int) {
        if (slidesCount == 0) return
        // Resets each dot to the plain drawable, then paints only the dot at position. For
        // example, position 1 with 3 slides gives plain, selected, plain.
        for (index: Int in 0 until slidesCount) {
            val dot = listOfViews[index]
            dot.setBackgroundResource(R.drawable.ic_dot) // unselected state

            if (index == position)
                dot.setBackgroundResource(R.drawable.ic_dot_selected)
        }
    }

}
