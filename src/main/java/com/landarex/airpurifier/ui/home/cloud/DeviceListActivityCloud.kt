/*
 * Cloud-mode device list screen: on creation it releases the Wi-Fi binding callback, shows the
 * cloud device list fragment and opens the AWS connection when the app is in cloud mode and
 * online. The side menu header is filled from the user profile live data, and the menu sections
 * are rebuilt from the cloud menu builder. The toggle button registers the Wi-Fi callback again
 * and opens the connect-to-purifier screen.
 */
package com.landarex.airpurifier.ui.home.cloud

import android.os.Bundle
import android.view.View
import com.landarex.airpurifier.R
import com.landarex.airpurifier.aws.AwsConnection
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.constant.mobileMode
import com.landarex.airpurifier.ui.home.core.ExpandableMainMenu
import com.landarex.airpurifier.ui.home.core.SideMenu
import com.landarex.airpurifier.utils.NetworkUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class DeviceListActivityCloud : Hilt_DeviceListActivityCloud() {

    private val tag = javaClass.simpleName


    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with onToggleBtnClick, which registers this callback again before leaving for the
        // purifier connection screen.
        NetworkUtil.unregisterBindWifiCallback()
        navigateTo(DeviceListFragmentCloud())
        createAWSConnection()
    }

    override fun inflateMainMenu() {
        super.inflateMainMenu()

        viewModel.userProfileLiveData.observe(this) { userProfile ->

            binding.incHeader.run {
                // Avatar initial is the first letter of the first name, upper-cased; for example
                // "anna" gives "A". It is blank when the name is null or empty.
                tvSidemenuStrtName.text = if (userProfile?.firstName.isNullOrEmpty()) {
                    ""
                } else {
                    userProfile?.firstName?.first().toString().uppercase(Locale.ROOT)
                }

                tvProfileName.text = userProfile?.firstName ?: ""
                tvProfileEmail.text = userProfile?.username ?: ""
                mainHeaderCloud.visibility = View.VISIBLE
                imgHeaderDirect.visibility = View.GONE

            }
            binding.imgModeOfdevice.setImageResource(R.drawable.cloud_mode)
        }
        // Requested after the observer is attached, so the loaded profile reaches the header.
        viewModel.getUserProfile()


        // Clears existing sections first, so inflating the menu again doesn't stack duplicate
        // entries.
        sectionAdapter.removeAllSections()

        SideMenuCloudBuilder.buildConnected(this).forEach {
            sectionAdapter.addSection(
                ExpandableMainMenu(it, it.subList, sectionAdapter, menuSelectionListener)
            )
        }

        sectionAdapter.notifyDataSetChanged()
    }

    override fun onToggleBtnClick() {
        NetworkUtil.registerBindWifiCallback()
        navigateToContainer(SideMenu.CONNECT_TO_AIRPURIFIER)
    }

    private fun createAWSConnection() {
        if (mobileMode == Mode.CLOUD_MODE) {
            val awsConnection = AwsConnection.create(applicationContext)
            // Connects only when internet is available and create returned an instance.
            if (NetworkUtil.isInternetAvailable() && awsConnection != null) {
                awsConnection.establishAwsConnection()
            }
        }
    }

    private fun onInternetStateChanged() {
        // Reuses the existing connection instance and creates one only when none exists.
        if (NetworkUtil.isInternetAvailable()) {
            (AwsConnection.getInstance() ?: AwsConnection.create(
                applicationContext
            ))?.onInternetConnectionChange()
        }
    }
}
