/*
 * Shows the no-device layout as a placeholder screen, which NavigationBuilder returns for any
 * side-menu entry without a screen of its own.
 */
package com.landarex.airpurifier.ui.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landarex.airpurifier.databinding.FragmentNoDeviceBinding

class NoDeviceFragment : Fragment() {
    private lateinit var binding: FragmentNoDeviceBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager inserts the returned view into the
        // container itself.
        binding = FragmentNoDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

}
