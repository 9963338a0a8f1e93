/*
 * Displays one guide page. newInstance stores the page index in the arguments, and onViewCreated
 * reads it back to pick the image, title and description at that same index. The image loads
 * through Glide, which shows a placeholder until it is ready.
 */
package com.landarex.airpurifier.ui.usageguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.landarex.airpurifier.R
import com.landarex.airpurifier.databinding.FragmentUsageGuideBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UsageGuideFragment : Hilt_UsageGuideFragment() {
    private lateinit var binding: FragmentUsageGuideBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUsageGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Page images by index. Their order must match the title and description string arrays, since
     * one position indexes all three.
     */
    private val images = arrayOf(
        R.drawable.screen_1,
        R.drawable.screen_3,
        R.drawable.screen_4
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments nothing is bound, and the views keep their layout defaults.
        arguments?.run {
            // getInt returns 0 when the key is absent, so a page created without it shows the
            // first slide.
            val position = getInt(POSITION)
            val imageId = images[position]
            val title = resources.getStringArray(R.array.usage_guide_title)[position]
            val description = resources.getStringArray(R.array.usage_guide_description)[position]

            Glide.with(this@UsageGuideFragment)
                .load(imageId)
                .fitCenter()
                .placeholder(R.drawable.ic_no_image)
                .into(binding.imgUsageGuide)

            // Only the first page hides its heading; every later page shows its title.
            binding.tvLabelHeading.visibility = if (position == 0) View.GONE else View.VISIBLE
            binding.tvLabelHeading.text = title
            binding.tvLabelDescription.text = description
        }

    }

    companion object {
        fun newInstance(position: Int) =
            UsageGuideFragment().apply {
                arguments = Bundle().apply {
                    putInt(POSITION, position)
                }
            }

    }

}

/**
 * File-private key shared by newInstance, which writes the index, and onViewCreated, which reads
 * it.
 */
private const val POSITION = "position"
