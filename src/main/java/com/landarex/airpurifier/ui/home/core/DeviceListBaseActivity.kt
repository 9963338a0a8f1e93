/*
 * Base screen for the home device list: it builds the drawer, toolbar and side-menu list, routes
 * side-menu choices to dial, email, screens or logout, and finishes itself when the close-home
 * broadcast arrives. Side-menu choices that open ContainerActivity go through an activity-result
 * launcher. The returned result is handed to whichever DeviceListFragmentBase currently sits in
 * home_frame_container, and that same fragment supplies the device list sent to the voice-control
 * screens. onCreate must inflate the binding before any setup step, since every helper reads it.
 */
package com.landarex.airpurifier.ui.home.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landarex.airpurifier.BuildConfig
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.ACTION_CLOSE_HOME
import com.landarex.airpurifier.constant.CUSTOMER_CARE_EMAIL
import com.landarex.airpurifier.constant.CUSTOMER_CARE_NO
import com.landarex.airpurifier.constant.EXTRA_ACTION
import com.landarex.airpurifier.constant.EXTRA_DEVICE_LIST
import com.landarex.airpurifier.databinding.ActivityDeviceListBinding
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.ui.container.ContainerActivity
import com.landarex.airpurifier.ui.home.cloud.UserViewModel
import com.landarex.airpurifier.ui.login.LoginActivity
import com.landarex.airpurifier.ui.profile.ProfileActivity
import com.landarex.airpurifier.ui.usageguide.UsageGuideActivity
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

/**
 * Subclasses must implement onToggleBtnClick and may override inflateMainMenu to add menu content.
 */
abstract class DeviceListBaseActivity : AirpurifierActivity() {

    protected lateinit var binding: ActivityDeviceListBinding
    protected val viewModel: UserViewModel by viewModels()
    /**
     * Assigned in initSideMenu during onCreate, so it can't be touched before then. Subclasses
     * fill its sections.
     */
    protected lateinit var sectionAdapter: SectionedRecyclerViewAdapter

    /**
     * After any choice, including MYDEVICES which does nothing else, the drawer is closed if open.
     * A null choice falls to the else branch and opens ContainerActivity with a null action extra.
     */
    protected var menuSelectionListener: ExpandableMainMenu.MenuSelectionListener = object : ExpandableMainMenu.MenuSelectionListener {

        override fun onMenuItemSelected(sideMenu: SideMenu?) {
            when (sideMenu) {
                SideMenu.CALL_US -> callCustomerCare(this@DeviceListBaseActivity)
                SideMenu.EMAIL_US -> emailCustomerCare(this@DeviceListBaseActivity)
                SideMenu.USAGE_GUIDE -> scrnUsageGuide()
                SideMenu.PROFILE -> scrnUserProfile()
                SideMenu.LOGOUT -> logoutTheUser()
                // Both voice-control entries behave like the else branch. They are singled out in
                // navigateToContainer, which attaches the device list for them.
                SideMenu.VOICE_CNTRL_SETTING_ALEXA -> navigateToContainer(SideMenu.VOICE_CNTRL_SETTING_ALEXA)
                SideMenu.VOICE_CNTRL_SETTING_GOOGLE -> navigateToContainer(SideMenu.VOICE_CNTRL_SETTING_GOOGLE)
                SideMenu.MYDEVICES -> { /*nothing to do here*/
                }
                else -> navigateToContainer(sideMenu)
            }
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        initNavDrawer()
        initSideMenu()
        // Runs after initSideMenu, so overrides can already use sectionAdapter.
        inflateMainMenu()
        listeners()
        registerKillReceiver()

        // Pops only when more than one back-stack entry exists. Otherwise a press closes an open
        // drawer, and failing that finishes the activity.
        onBackPressedDispatcher.addCallback {
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                finish()
            }
        }
    }

    private fun initNavDrawer() {
        val navigationDrawer: DrawerLayout = binding.drawerLayout
        // The same string is the accessibility text for both open and close. syncState makes the
        // toolbar icon match the drawer's current state.
        val toggle = ActionBarDrawerToggle(
            this,
            navigationDrawer,
            binding.toolbar,
            R.string.app_name,
            R.string.app_name,
        )
        navigationDrawer.addDrawerListener(toggle)
        toggle.syncState()
    }

    private fun initSideMenu() {
        sectionAdapter = SectionedRecyclerViewAdapter()
        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvMenuList.layoutManager = mLayoutManager
        binding.rvMenuList.adapter = sectionAdapter
    }

    open fun inflateMainMenu() {
        // Fills the version name from BuildConfig into the app_version_name format string.
        binding.incHeader.appVersion.text =
            String.format(getString(R.string.app_version_name), BuildConfig.VERSION_NAME)
    }

    private fun listeners() {
        binding.toolbar.setNavigationOnClickListener {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }
        // The mode icon's action is left to the subclass.
        binding.imgModeOfdevice.setOnClickListener { onToggleBtnClick() }

    }

    private fun closeDrawer() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    fun callCustomerCare(context: Context) {
        // ACTION_DIAL only opens the dialer with the number filled in. No call is placed.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$CUSTOMER_CARE_NO"))
        context.startActivity(intent)
    }

    fun emailCustomerCare(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The subject is passed as a query on the mailto URI. Setting data on ACTION_SENDTO
            // limits the chooser to apps handling mailto.
            data = Uri.parse("mailto:$CUSTOMER_CARE_EMAIL?subject=Complaints")
        }
        try {
            // Any failure to start the chooser is printed and swallowed, so the screen stays up.
            context.startActivity(Intent.createChooser(intent, "Send email..."))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun scrnUsageGuide() {
        startActivity(Intent(this, UsageGuideActivity::class.java))
    }

    private fun scrnUserProfile() {
        startActivity(Intent(this, ProfileActivity::class.java))
    }

    private fun logoutTheUser() {
        // Stored data is cleared and logout is requested before the task is removed. LoginActivity
        // is then started as a fresh screen.
        viewModel.clearDataStore()
        viewModel.logoutUser()
        finishAndRemoveTask()
        startActivity(Intent(this, LoginActivity::class.java))
    }

    abstract fun onToggleBtnClick()

    /**
     * Lets any part of the app close this screen by sending ACTION_CLOSE_HOME through
     * LocalBroadcastManager.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    private fun registerKillReceiver() {
        val filter = IntentFilter()
        filter.addAction(ACTION_CLOSE_HOME)
        // Registered in onCreate and paired with the unregister in onDestroy, so the receiver
        // lives exactly as long as the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter)
    }


    /**
     * Adds rather than replaces and doesn't use the back stack. Fragments already in the container
     * stay under the new one.
     */
    protected fun navigateTo(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.home_frame_container, fragment)
            .commit()
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    private val modeChangeResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            checkModeChange(result.data)
        }

    /**
     * The chosen menu item travels as EXTRA_ACTION. For Alexa or Google settings, the current
     * device list is also attached.
     */
    fun navigateToContainer(sideMenu: SideMenu?) {
        val intent = Intent(this, ContainerActivity::class.java).apply {
            putExtra(EXTRA_ACTION, sideMenu)
            if (sideMenu == SideMenu.VOICE_CNTRL_SETTING_ALEXA || sideMenu == SideMenu.VOICE_CNTRL_SETTING_GOOGLE) {
                putParcelableArrayListExtra(EXTRA_DEVICE_LIST, getDeviceList())
            }
        }
        modeChangeResultLauncher.launch(intent)
    }

    fun getDeviceList(): ArrayList<DeviceListUI> {
        // Returns an empty list when the container holds no fragment or one that isn't a
        // DeviceListFragmentBase.
        return (supportFragmentManager.findFragmentById(R.id.home_frame_container) as? DeviceListFragmentBase)?.getDeviceList()
            ?: arrayListOf()
    }

    /**
     * The result intent may be null, for example when the screen is closed without a result. It is
     * forwarded unchanged, and is dropped if no matching fragment is present.
     */
    private fun checkModeChange(intent: Intent?) {
        (supportFragmentManager.findFragmentById(R.id.home_frame_container) as? DeviceListFragmentBase)?.checkModeChange(
            intent
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
    }

}
