/*
 * Runs the device list in direct mode: creation registers a Wi-Fi binding callback and opens the
 * direct device list fragment, while the side menu is swapped to direct-mode entries with an
 * offline icon.
 */
package com.landarex.airpurifier.ui.home.direct

import android.os.Bundle
import androidx.core.view.isVisible
import com.landarex.airpurifier.R
import com.landarex.airpurifier.ui.home.core.ExpandableMainMenu
import com.landarex.airpurifier.ui.home.core.SideMenu
import com.landarex.airpurifier.utils.NetworkUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceListActivityDirect : Hilt_DeviceListActivityDirect() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetworkUtil.registerBindWifiCallback()
        navigateTo(DeviceListFragmentDirect())
    }


    override fun inflateMainMenu() {
        super.inflateMainMenu()
        binding.incHeader.mainHeaderCloud.isVisible = false
        binding.incHeader.imgHeaderDirect.isVisible = true
        binding.imgModeOfdevice.setImageResource(R.drawable.ic_offline_mode)

        sectionAdapter.run {
            // Clearing first leaves only the direct-mode sections, whatever the adapter held
            // before.
            removeAllSections()

            // Each top-level entry becomes one expandable section sharing this adapter, so any
            // toggle refreshes the whole menu.
            SideMenuDirectBuilder.buildDirect(this@DeviceListActivityDirect)
                .forEach { addSection(ExpandableMainMenu(it, it.subList, this, menuSelectionListener)) }
            notifyDataSetChanged()
        }
    }

    override fun onToggleBtnClick() {

        navigateToContainer(SideMenu.CONNECT_TO_CLOUD)
    }


}
