/*
 * Abstract base screen that shows one air purifier's readings and lets the user change power,
 * child lock, anion, fan mode, sleep timer and LCD, either through panels in a bottom sheet or by
 * voice. The device snapshot comes in the intent as mDeviceListUi, and a device list fills the
 * spinner. Subclasses supply the abstract click and perform hooks. They also use the protected
 * refreshUi, which re-syncs every widget from mDeviceListUi and passes the device to registered
 * DataTransferListener observers. Mode and timer radio picks are only staged in mUserModeValue,
 * mUserTimerOnValue and mUserTimerOffValue for the subclass to send. Voice listening is stopped by
 * delayed coroutines that switch to the main thread.
 */
package com.landarex.airpurifier.ui.dashboard

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DirectModeGenerics
import com.landarex.airpurifier.databinding.ActivityDashboardBinding
import com.landarex.airpurifier.databinding.LayoutOverflowItemBinding
import com.landarex.airpurifier.databinding.RowDashboardTabBinding
import com.landarex.airpurifier.models.getAirQualityIndex
import com.landarex.airpurifier.models.getEffectTxt
import com.landarex.airpurifier.models.getPrecTxt
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.ui.dashboard.viewpager.DashboardPagerAdapter
import com.landarex.airpurifier.ui.home.core.DeviceListUI
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.getFilterTimeLeft
import com.landarex.airpurifier.utils.getHHMMFromString
import com.landarex.airpurifier.viewgroups.DialogAirFact
import com.landarex.airpurifier.viewgroups.progressbutton.CircularProgressButton
import com.landarex.airpurifier.voice.Speech2Text
import com.landarex.airpurifier.voice.VoiceCmd
import com.landarex.airpurifier.voice.VoiceProcessing
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Intent extra key for the DeviceListUI parcel that this screen shows; parseBundle reads it.
 */
const val DashBoardActivity_DEVICE = "DashBoardActivity_DEVICE"
/**
 * Intent extra key for the ArrayList of DeviceListUI that fills the device spinner.
 */
const val DashBoardActivity_DEVICE_ID_LIST = "DashBoardActivity_DEVICE_ID_LIST"

abstract class DashboardActivity : AirpurifierActivity(), Speech2Text.SpeechToTextResult {

    protected lateinit var binding: ActivityDashboardBinding
    /**
     * Device currently shown. It stays null when the intent has no DashBoardActivity_DEVICE extra,
     * and then every `?.` read below falls back to off, false or empty defaults.
     */
    protected var mDeviceListUi: DeviceListUI? = null
    /**
     * Devices passed in the intent, kept in spinner order; getPosOfDevice matches spinner
     * positions against this list.
     */
    protected val mDeviceIdList: ArrayList<DeviceListUI> = arrayListOf()
    protected var mDeviceIdSelected: String? = null
    /**
     * IO-dispatcher scope that runs only the voice timeouts; onSpeechToTextResult cancels its
     * children so that only the newest timeout fires.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private var dashBoardPagerAdapter: DashboardPagerAdapter? = null

    // UI lateinit vars
    private lateinit var dialogAirFact: DialogAirFact

    /**
     * Staged mode code; the timer strings below use the "1:0:H:0:0" form, where H is the hour
     * field. initModeAndTimerDefValues fills them from the device, and the radio listeners and
     * voice commands overwrite them.
     */
    protected var mUserModeValue: Int? = null
    protected var mUserTimerOnValue: String? = null
    protected var mUserTimerOffValue: String? = null

    /**
     * Reading labels of the four custom tabs, assigned inside the TabLayoutMediator callback;
     * setSelectedViewsInTab reads all four, so it can only run after the mediator has attached.
     */
    private lateinit var tvAirQualityValue: TextView
    private lateinit var tvPmLevelValue: TextView
    private lateinit var tvHumidityValue: TextView
    private lateinit var tvTemperatureValue: TextView

    /**
     * Overflow layout inflated here but not set as content; updateLcdStatus and updateAnionStatus
     * keep its check boxes in sync with the device.
     */
    protected lateinit var popupBinding: LayoutOverflowItemBinding
    /**
     * Indexed by tab position 0..3 (air quality, PM level, humidity, temperature); it must stay
     * aligned with listTabUnSelectDrawable and the featureLabels array.
     */
    private val listTabSelectDrawable = listOf(
        R.drawable.ic_air_qual, R.drawable.ic_pm_lvl,
        R.drawable.ic_humidity, R.drawable.ic_temperature
    )

    private val listTabUnSelectDrawable = listOf(
        R.drawable.ic_air_qual_un,
        R.drawable.ic_pm_lvl_un,
        R.drawable.ic_humidity_un,
        R.drawable.ic_temperature_un
    )

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity starts. A denial collapses the sheet that the mic button opened.
     */
    private val recordAudioResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startVoiceListening()
        } else {
            dismissBtmSheet()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        popupBinding = LayoutOverflowItemBinding.inflate(layoutInflater)

        // parseBundle runs before everything else because the init steps below read mDeviceListUi
        // and mDeviceIdList.
        parseBundle()
        initBtmSheet()
        initStateInBtmMenu()
        initDialogAirQulFac()
        createPowerStateDialog()
        createChildLockDialog()
        createModeDialog()
        createSleepTimerDialog()
        createAnionDialog()
        createLcdDialog()
        // Must run before anything that calls setSelectedViewsInTab, because it assigns the four
        // tab reading labels.
        initViewPager()
        initSpinnerDeviceNames()
        listeners()

        // Sets the power toggle, centre drawable and status text from the connection and power
        // state passed in.
        updateWidgetForOnlineOffline()
    }

    private var mSpeech2Text: Speech2Text? = null

    override fun onStart() {
        super.onStart()
        // A new Speech2Text is built on every onStart, replacing any earlier one, and this
        // activity is registered for its results.
        mSpeech2Text = Speech2Text(this)
        mSpeech2Text?.initSpeech2Text(this)
        defineProgressColors()
    }

    private fun updateWidgetForOnlineOffline() {

        // Only an explicit DISCONNECTED status hides the power toggle and lets the subclass pick
        // the centre drawable; a null device falls to the online branch and shows as off.
        if (mDeviceListUi?.connectionStatus == DirectModeGenerics.DeviceState.DISCONNECTED.state) {
            binding.incDashboard.checkTurnOn.visibility = View.GONE
            updateCenterWidgetDrawable()
            binding.incDashboard.tvOfflineStatus.text = getString(R.string.label_offline)

        } else {
            binding.incDashboard.checkTurnOn.visibility = View.VISIBLE
            updatePowerState()
        }
    }

    private fun defineProgressColors() {
        // The five colours pair index by index with the five barMaxHeights entries for the speech
        // animation bars.
        val color = intArrayOf(
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            ContextCompat.getColor(this, R.color.air_qul_moderate),
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            ContextCompat.getColor(this, R.color.air_qul_good),
            ContextCompat.getColor(this, R.color.air_qul_unhealthy)
        )

        val barMaxHeights = intArrayOf(20, 24, 18, 23, 16)

        with(binding.incDashboard.incSpchCntrl) {
            rcSpeachView.setColors(color)
            rcSpeachView.setBarMaxHeightsInDp(barMaxHeights)
            rcSpeachView.setSpacingInDp(2)
            rcSpeachView.setIdleStateAmplitudeInDp(2)
        }

    }

    private fun updatePowerState() {

        with(binding.incDashboard.checkTurnOn) {
            // A null device or null state counts as off, both for the toggle and for the drawable
            // below.
            isChecked = mDeviceListUi?.state == true
        }
        if (mDeviceListUi?.state == true) {
            setCenterWidgetDrawable(R.drawable.sidemenu_start_name)

            binding.incDashboard.tvOfflineStatus.text = getString(R.string.label_on)
        } else {
            setCenterWidgetDrawable(R.drawable.ic_power_off_bg)

            binding.incDashboard.tvOfflineStatus.text = getString(R.string.label_off_mode)
        }
    }

    protected fun setCenterWidgetDrawable(drawableID: Int) {
        binding.incDashboard.dashBtmCenterWidget.background = ContextCompat.getDrawable(this, drawableID)
    }

    /**
     * Called only when the device is disconnected; the subclass decides which centre drawable
     * marks the offline state.
     */
    abstract fun updateCenterWidgetDrawable()


    private fun initDialogAirQulFac() {
        dialogAirFact = DialogAirFact(this, R.style.TranspDialog)
        dialogAirFact.addListener(object : DialogAirFact.DialogPosNegListener {
            override fun onPositiveBtnClick() {
                dialogAirFact.close()
            }
        })
    }

    /**
     * Each bottom-menu toggle follows one pattern. Its confirm text is chosen from the
     * already-toggled check state, only its panel and its own box are shown, and the sheet
     * expands. The tap's toggle is then undone, so the box keeps showing the device state until
     * refreshUi sets it again.
     */
    protected open fun listeners() {
        with(binding) {

            incDashboard.checkTurnOnAnion.setOnClickListener {
                // By the time the click listener runs, isChecked already holds the post-tap value,
                // so checked here means the user asked to turn anion on.
                if (incDashboard.checkTurnOnAnion.isChecked)
                    incDashboard.incAnionLck.tvLabelConfirmAnion.text = getString(R.string.msg_wnt_to_anion_on)
                else
                    incDashboard.incAnionLck.tvLabelConfirmAnion.text = getString(R.string.msg_wnt_to_anion_off)

                hideAllBtmSheetExcept(incDashboard.incAnionLck.root)
                hideAllBottomMenuExcept(incDashboard.checkTurnOnAnion)
                showBtmSheet()
                // Reverts the tap so the toggle is not flipped before the user confirms in the
                // panel.
                incDashboard.checkTurnOnAnion.isChecked = !incDashboard.checkTurnOnAnion.isChecked
            }

            incDashboard.checkTurnOn.setOnClickListener {
                if (incDashboard.checkTurnOn.isChecked)
                    incDashboard.incPowerBtm.tvLabelConfirm.text = getString(R.string.msg_wnt_to_pwron)
                else
                    incDashboard.incPowerBtm.tvLabelConfirm.text = getString(R.string.msg_wnt_to_pwrof)

                hideAllBtmSheetExcept(incDashboard.incPowerBtm.root)
                hideAllBottomMenuExcept(incDashboard.checkTurnOn)
                showBtmSheet()
                incDashboard.checkTurnOn.isChecked = !incDashboard.checkTurnOn.isChecked
            }

            incDashboard.checkChildLck.setOnClickListener {
                if (incDashboard.checkChildLck.isChecked)
                    incDashboard.incChildLck.tvLabelChildLock.text = getString(R.string.msg_wnt_to_onchild_lck)
                else
                    incDashboard.incChildLck.tvLabelChildLock.text = getString(R.string.msg_wnt_to_ofchild_lck)

                hideAllBtmSheetExcept(incDashboard.incChildLck.root)
                hideAllBottomMenuExcept(incDashboard.checkChildLck)
                showBtmSheet()
                incDashboard.checkChildLck.isChecked = !incDashboard.checkChildLck.isChecked
            }

            incDashboard.checkMode.setOnClickListener {
                hideAllBtmSheetExcept(incDashboard.incModeBtm.root)
                hideAllBottomMenuExcept(incDashboard.checkMode)
                showBtmSheet()
                incDashboard.checkMode.isChecked = !incDashboard.checkMode.isChecked
            }

            incDashboard.checkTimer.setOnClickListener {
                hideAllBtmSheetExcept(incDashboard.incTimerBtm.root)
                hideAllBottomMenuExcept(incDashboard.checkTimer)
                showBtmSheet()
                incDashboard.checkTimer.isChecked = !incDashboard.checkTimer.isChecked
            }

            incDashboard.btnMicSpeech.setOnClickListener {
                hideAllBtmSheetExcept(incDashboard.incSpchCntrl.root)
                // Passes the popup's anion box, which is not one of the bottom-menu items, so
                // every bottom-menu item is hidden while the speech panel shows.
                hideAllBottomMenuExcept(popupBinding.cbAnionState)
                showBtmSheet()
                // The animation starts before the permission check, so it also runs while the
                // permission prompt is shown.
                binding.incDashboard.incSpchCntrl.rcSpeachView.play()
                if (checkMicAccessPermission()) {
                    startVoiceListening()
                } else {
                    requestMicAccessPermission()
                }
            }
        }

        binding.appbarDashboard.tvAirQualInf.setOnClickListener {
            mDeviceListUi?.let { device ->
                if (device.airQuality != null) {
                    setNewMsgsInDialog(device)
                    dialogAirFact.display()
                }
            }
        }

        binding.appbarDashboard.btnDashClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun checkMicAccessPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestMicAccessPermission() {
        recordAudioResultLauncher.launch(Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Effect text, precaution text and title are all derived from the same air quality value.
     */
    private fun setNewMsgsInDialog(device: DeviceListUI) {
        dialogAirFact.setEffectMsg(getEffectTxt(this, device.airQuality ?: 0))
        dialogAirFact.setPrecautionMsg(getPrecTxt(this, device.airQuality ?: 0))
        dialogAirFact.setTitle(getAirQualityIndex(device.airQuality ?: 0))
    }


    private fun parseBundle() {
        // Without the device extra, both fields stay unset and the device-list extra is not read
        // either.
        if (!intent.hasExtra(DashBoardActivity_DEVICE))
            return

        // From API 33 the typed getParcelableExtra overload is used; older versions need the
        // deprecated untyped call.
        mDeviceListUi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra(DashBoardActivity_DEVICE, DeviceListUI::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra(DashBoardActivity_DEVICE)

        mDeviceIdSelected = mDeviceListUi?.deviceId

        val deviceIdListUiList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableArrayListExtra(DashBoardActivity_DEVICE_ID_LIST, DeviceListUI::class.java)
        else
            @Suppress("DEPRECATION") intent.getParcelableArrayListExtra<DeviceListUI>(DashBoardActivity_DEVICE_ID_LIST)

        // A missing list extra leaves mDeviceIdList empty, and initSpinnerDeviceNames then does
        // nothing.
        if (deviceIdListUiList != null)
            mDeviceIdList.addAll(deviceIdListUiList)

    }

    protected open fun initSpinnerDeviceNames() {
        if (mDeviceIdList.size == 0) return

        // Mutates the passed objects: a missing label becomes the deviceId, else the apSsid, else
        // a single space, so the adapter never gets null text.
        mDeviceIdList.forEach {
            if (it.label == null)
                it.label = it.deviceId ?: it.apSsid ?: " "
        }

        val items = mDeviceIdList.map { it.label }

        val adapter = ArrayAdapter(this, R.layout.spinner_layout_white, items)
        adapter.setDropDownViewResource(R.layout.spinner_custom_layout)

        binding.appbarDashboard.spinSelectDevice.adapter = adapter
        // If the shown device is not in the list, no selection is set and the spinner keeps its
        // default first position.
        getPosOfDevice()?.let { positionOfDevice ->
            binding.appbarDashboard.spinSelectDevice.setSelection(positionOfDevice)
        }

    }

    /**
     * Returns the index of the first entry whose non-null deviceId equals the shown device's id;
     * returns null when there is no match or no shown device.
     */
    private fun getPosOfDevice(): Int? {
        mDeviceIdList.forEachIndexed { index, it ->
            if (it.deviceId != null) {
                if (it.deviceId == mDeviceListUi?.deviceId)
                    return index
            }
        }
        return null
    }

    private fun initViewPager() {
        // A limit of 4 keeps the pages around the current one alive, which with four feature pages
        // retains all of them.
        binding.appbarDashboard.viewPagerDashboard.offscreenPageLimit = 4
        dashBoardPagerAdapter = DashboardPagerAdapter(this)
        binding.appbarDashboard.viewPagerDashboard.adapter = dashBoardPagerAdapter
        mDeviceListUi?.let {
            // Pages are filled only when a device was passed in.
            dashBoardPagerAdapter?.setFragments(it)
        }

        // Builds a custom tab view for each page position. The label comes from
        // featureLabels[position], so that array needs an entry for every page. Positions 0 to 3
        // store their label into the matching reading field.
        TabLayoutMediator(
            binding.appbarDashboard.dashbrdTab,
            binding.appbarDashboard.viewPagerDashboard
        )
        { tab, position ->
            val tabBinding = RowDashboardTabBinding.inflate(LayoutInflater.from(this@DashboardActivity))
            tab.setCustomView(tabBinding.root)
            tabBinding.idTvFeatureReading.text = resources.getStringArray(R.array.featureLabels)[position]
            when (position) {
                0 -> tvAirQualityValue = tabBinding.idTvFeatureReading
                1 -> tvPmLevelValue = tabBinding.idTvFeatureReading
                2 -> tvHumidityValue = tabBinding.idTvFeatureReading
                3 -> tvTemperatureValue = tabBinding.idTvFeatureReading
            }
        }.attach()

        // Relies on attach() having already run the tab callback for positions 0 to 3, so that the
        // lateinit labels are set.
        setSelectedViewsInTab(0)

        // Keeps the tab highlight in step with swipes as well as tab taps.
        binding.appbarDashboard.viewPagerDashboard.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setSelectedViewsInTab(position)
                }
            }
        )
    }

    /**
     * Every label first gets its unselected icon and 40 % white, then the label at position gets
     * its selected icon and full white. A position outside 0..3 leaves all four unselected.
     */
    internal fun setSelectedViewsInTab(position: Int) {
        val arrTvFeatureReading = arrayOf(tvAirQualityValue, tvPmLevelValue, tvHumidityValue, tvTemperatureValue)
        arrTvFeatureReading.forEachIndexed { index, featureReading ->
            featureReading.setCompoundDrawablesWithIntrinsicBounds(0, listTabUnSelectDrawable[index], 0, 0)
            featureReading.setTextColor(ContextCompat.getColor(this, R.color.white_40))
            if (index == position) {
                featureReading.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    listTabSelectDrawable[index],
                    0,
                    0
                )
                featureReading.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }
    }

    private fun initBtmSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.incDashboard.bottomSheet)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any collapse, including the user swiping the sheet down, restores the menu,
                // re-enables both radio groups and clears a finished or failed progress button.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    makeVisibleAllBtmMenu()
                    enableAllDisableRadioGrps()
                    resetBtnProgress()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        bottomSheetBehavior?.isHideable = true
    }

    /**
     * Syncs the bottom-menu toggles from the device. A null mode also differs from 0, so without a
     * device the mode box is checked and labelled "Intelligent".
     */
    private fun initStateInBtmMenu() {
        val incDash = binding.incDashboard
        incDash.checkTurnOn.isChecked = mDeviceListUi?.state ?: false
        incDash.checkChildLck.isChecked = mDeviceListUi?.childLock ?: false
        incDash.checkMode.isChecked = mDeviceListUi?.mode != 0
        if (incDash.checkMode.isChecked)
            incDash.checkMode.text = getModeTxtFrmNo(mDeviceListUi?.mode ?: 0)

        // Shows the timer that would act next: the off-timer while the device is on, the on-timer
        // otherwise. It reads the staged strings, which stay null until refreshUi runs
        // initModeAndTimerDefValues, so on first create the timer box is left as it is.
        val inpTimerHrAry = if (mDeviceListUi?.state ?: false) getHourValFrmStr(mUserTimerOffValue)
        else getHourValFrmStr(mUserTimerOnValue)

        if (!TextUtils.isEmpty(inpTimerHrAry)) {

            // For example, "1:0:0:0:0" gives hour "0" and the off label, while "1:0:2:0:0" gives
            // "2" followed by label_hour.
            if (inpTimerHrAry == "0")
                incDash.checkTimer.text = getString(R.string.label_off_)
            else
                incDash.checkTimer.text = inpTimerHrAry + " " + getString(R.string.label_hour)
            incDash.checkTimer.isChecked = true
        }

    }

    /**
     * Returns the third colon-separated field, e.g. "1:0:4:0:0" gives "4"; a null input or one
     * with fewer than three fields gives "".
     */
    private fun getHourValFrmStr(inp: String?): String {
        val inpTimerArray = inp?.split(":")
        return if ((inpTimerArray?.size ?: 0) > 2) inpTimerArray!![2]
        else ("")
    }

    private fun createPowerStateDialog() {

        // Confirm buttons use indeterminate progress so they spin until progress is set to 100
        // (success) or -1 (failure).
        binding.incDashboard.incPowerBtm.btnPowerYes.setIndeterminateProgressMode(true)
        binding.incDashboard.incPowerBtm.btnPowerYes.setOnClickListener {
            onPowerStateClick()
        }
    }

    private fun createChildLockDialog() {

        binding.incDashboard.incChildLck.btnChildYes.setIndeterminateProgressMode(true)
        binding.incDashboard.incChildLck.btnChildYes.setOnClickListener {
            onChildLockClick()
        }
    }

    private fun createModeDialog() {
        // RadioGroup also reports the button that becomes unchecked, so only a checked button
        // stages a mode.
        binding.incDashboard.incModeBtm.rgModeSelector.setOnCheckedChangeListener { radioGroup, viewId ->
            val radioButton = radioGroup?.findViewById<RadioButton>(viewId)
            if (radioButton != null && radioButton.isChecked) {
                setSetModeOrTimer(viewId)
            }
        }
        binding.incDashboard.incModeBtm.imgBtnSetMode.setIndeterminateProgressMode(true)
        binding.incDashboard.incModeBtm.imgBtnSetMode.setOnClickListener {
            onModeClick()
        }
    }

    private fun createSleepTimerDialog() {
        // Stages on every checked change, including the programmatic checks made by
        // setTimerSelected during refreshUi.
        binding.incDashboard.incTimerBtm.radGrpTimer.setOnCheckedChangeListener { _, viewId ->
            setSetModeOrTimer(viewId)
        }

        binding.incDashboard.incTimerBtm.imgBtnSetTimer.setIndeterminateProgressMode(true)
        binding.incDashboard.incTimerBtm.imgBtnSetTimer.setOnClickListener {
            onSleepTimerClick()
        }
    }

    private fun createAnionDialog() {
        binding.incDashboard.incAnionLck.btnAnionYes.setIndeterminateProgressMode(true)
        binding.incDashboard.incAnionLck.btnAnionYes.setOnClickListener {
            onAnionClick()
        }
    }

    private fun createLcdDialog() {
        binding.incDashboard.incLcdLck.btnLcdYes.setIndeterminateProgressMode(true)
        binding.incDashboard.incLcdLck.btnLcdYes.setOnClickListener {
            onLcdClick()
        }
    }


    /**
     * Order matters here. The active progress button is marked done first. The staged values are
     * then reset from the device before the radio groups are re-checked, and initStateInBtmMenu
     * reads those staged timer strings. The observers get the device after the widgets are
     * updated.
     */
    protected fun refreshUi() {

        progressBtnSuccess()
        initModeAndTimerDefValues()

        updateFilterLeftUi()

        initTimerAndModeViews()
        updateTimeLeftTimer()

        updatePowerState()
        updateChildLock()

        updateLcdStatus()
        updateAnionStatus()

        sendNewDataToObservers()

// mode boxes
        initStateInBtmMenu()

        updateWidgetForOnlineOffline()
    }

    /**
     * Every registered listener receives the same mDeviceListUi instance; nothing is sent when
     * there is no device.
     */
    private fun sendNewDataToObservers() {
        mDeviceListUi?.let { device ->
            mDataTransferListener.forEach { it.onNewDeviceDataReceived(device) }
        }
    }

    private fun updateLcdStatus() {
        popupBinding.btnLcdState.isChecked = mDeviceListUi?.lcd ?: false
    }

    private fun updateAnionStatus() {
        // The anion state is mirrored into three widgets: the popup box, checkIon and the
        // bottom-menu anion toggle.
        popupBinding.cbAnionState.isChecked = mDeviceListUi?.anion == true
        binding.incDashboard.checkIon.isChecked = mDeviceListUi?.anion == true
        binding.incDashboard.checkTurnOnAnion.isChecked = mDeviceListUi?.anion == true

    }

    private fun updateChildLock() {
        binding.incDashboard.checkChildLck.isChecked = mDeviceListUi?.childLock == true
    }

    private fun updateTimeLeftTimer() {

        val timeLeft = mDeviceListUi?.timerLeft
        // An empty value, "1:0:0:0:0" or "0:0:0:0:0" means there is no countdown, so the label is
        // cleared.
        if (TextUtils.isEmpty(timeLeft) ||
            timeLeft == "1:0:0:0:0"
            || timeLeft == "0:0:0:0:0"
        ) {
            binding.appbarDashboard.tvTimerValue.text = ""
            return
        }

        try {
            var label = getString(R.string.label_time_rem_turn_off)
            // Only an explicit false power state switches the label to the turn-on wording; while
            // on, the countdown is described as leading to turn-off.
            if (mDeviceListUi?.state == false)
                label = getString(R.string.label_time_rem_turn_on)

            // subList(2, 5) takes the third to fifth fields, e.g. "1:0:1:30:0" gives ["1", "30",
            // "0"] for getHHMMFromString. A string with fewer than five fields throws, and the
            // catch leaves the previous label in place.
            val retStr = mDeviceListUi?.timerLeft?.split(":")?.subList(2, 5) ?: return

            binding.appbarDashboard.tvTimerValue.text = getHHMMFromString(retStr) + " " + label

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initTimerAndModeViews() {

        val radGrpMode = binding.incDashboard.incModeBtm.rgModeSelector
        setModeSelected(radGrpMode)

        val radGrpTimer = binding.incDashboard.incTimerBtm.radGrpTimer
        setTimerSelected(radGrpTimer)
    }

    /**
     * Checking a button here also fires the group listener, which re-stages the same mode.
     */
    private fun setModeSelected(radioGroup: RadioGroup?) {

        val btnAutoMode = radioGroup?.findViewById<RadioButton>(R.id.rad_m_auto)
        val btnNightMode = radioGroup?.findViewById<RadioButton>(R.id.rad_m_night)
        val btnStdMode = radioGroup?.findViewById<RadioButton>(R.id.rad_m_std)
        val btnFastMode = radioGroup?.findViewById<RadioButton>(R.id.rad_m_fst)
        val btnPollenMode = radioGroup?.findViewById<RadioButton>(R.id.rad_m_pollen)

        val listBtnMode = listOf(
            btnAutoMode!!,
            btnNightMode!!,
            btnStdMode!!,
            btnFastMode!!,
            btnPollenMode!!
        )

        val modeIndex = mDeviceListUi?.mode

        // Modes 1 to 5 pick buttons in the order auto, night, standard, fast, pollen, which
        // matches the DashBoardItem codes; e.g. mode 4 gives index 3, the fast button. Null, 0 or
        // out-of-range modes select auto.
        if (modeIndex != null && modeIndex > 0 && modeIndex < 6)
            listBtnMode[modeIndex - 1].isChecked = true
        else
            btnAutoMode.isChecked = true

    }

    private fun setTimerSelected(radioGroup: RadioGroup?) {

        val btn0Hr = radioGroup?.findViewById<RadioButton>(R.id.rad_timr_0hr)
        val btn1Hr = radioGroup?.findViewById<RadioButton>(R.id.rad_timr_1hr)
        val btn2Hr = radioGroup?.findViewById<RadioButton>(R.id.rad_timr_2hr)
        val btn4Hr = radioGroup?.findViewById<RadioButton>(R.id.rad_timr_4hr)
        val btn8Hr = radioGroup?.findViewById<RadioButton>(R.id.rad_timr_8hr)

        val listBtnTimer = listOf(
            btn0Hr!!,
            btn1Hr!!,
            btn2Hr!!,
            btn4Hr!!,
            btn8Hr!!
        )

        // Index-aligned with listBtnTimer, e.g. timer "1:0:4:0:0" gives hour 4, index 3, the 4-hour
        // button.
        val timerHourList = listOf(0, 1, 2, 4, 8)

        var timerHrs: List<String>? = null
        // update off timer

        if (mDeviceListUi?.state == true) {
            // While on, the off-timer picks the button; while off, the on-timer does; a null state
            // checks nothing.
            timerHrs = mDeviceListUi?.timerOff?.split(":")
            val indx = getSelectedHrIndex(timerHrs, timerHourList)
            if (indx != -1) {
                listBtnTimer[indx].isChecked = true
            }
        }

        // update on timer
        if (mDeviceListUi?.state == false) {
            timerHrs = mDeviceListUi?.timerOn?.split(":")

            val indx = getSelectedHrIndex(timerHrs, timerHourList)
            if (indx != -1) {
                listBtnTimer[indx].isChecked = true
            }
        }


    }

    private fun getSelectedHrIndex(timerVals: List<String>?, timerHours: List<Int>): Int {

        // A null timer string maps to index 0, the 0-hour button.
        if (timerVals == null) return 0

        return try {
            // A first field of "0" means the timer is disabled and also maps to the 0-hour button.
            // Otherwise the third field is looked up, e.g. "1:0:8:0:0" gives 8 and then index 4.
            // An hour outside 0, 1, 2, 4 and 8, a non-number or too few fields give -1, and no
            // button is checked.
            if (timerVals[0] == "0")
                0
            else {
                val slcHr = timerVals[2]
                timerHours.indexOf(slcHr.toInt())
            }
        } catch (e: Exception) {
            -1
        }
    }

    private fun updateFilterLeftUi() {
        // An empty result hides the filter row as INVISIBLE, so it keeps its space in the app bar.
        val filterTimeLeftStr = getFilterTimeLeft(mDeviceListUi?.filterLeft ?: "")

        if (!TextUtils.isEmpty(filterTimeLeftStr)) {
            binding.appbarDashboard.tvFilterLeftValue.text = filterTimeLeftStr
            binding.appbarDashboard.lHFilterTimeLeft.visibility = View.VISIBLE
        } else
            binding.appbarDashboard.lHFilterTimeLeft.visibility = View.INVISIBLE
    }

    /**
     * Discards any unsent staged choice by resetting the mode and both timer strings to the
     * device's current values on each refresh.
     */
    private fun initModeAndTimerDefValues() {

        mUserModeValue = mDeviceListUi?.mode


        mUserTimerOnValue = mDeviceListUi?.timerOn
        mUserTimerOffValue = mDeviceListUi?.timerOff

    }

    /**
     * Radio ids become numeric codes through DashBoardItem.toString, e.g. rad_m_fst gives "4" and
     * then 4. Timer ids go through setTimerValue, e.g. rad_timr_2hr gives "1:0:2:0:0".
     */
    private fun setSetModeOrTimer(viewId: Int) {
        when {
            viewId == R.id.rad_m_auto -> mUserModeValue = DashBoardItem.AUTO_MODE.toString().toInt()
            viewId == R.id.rad_m_night -> mUserModeValue = DashBoardItem.NIGHT_MODE.toString().toInt()
            viewId == R.id.rad_m_std -> mUserModeValue = DashBoardItem.STANDARD_MODE.toString().toInt()
            viewId == R.id.rad_m_fst -> mUserModeValue = DashBoardItem.FAST_MODE.toString().toInt()
            viewId == R.id.rad_m_pollen -> mUserModeValue = DashBoardItem.POLLEN_MODE.toString().toInt()
            viewId == R.id.rad_timr_0hr -> setTimerValue(DashBoardItem.NEVER.toString().toInt())
            viewId == R.id.rad_timr_1hr -> setTimerValue(DashBoardItem.ONE_HOUR.toString().toInt())
            viewId == R.id.rad_timr_2hr -> setTimerValue(DashBoardItem.TWO_HOUR.toString().toInt())
            viewId == R.id.rad_timr_4hr -> setTimerValue(DashBoardItem.FOUR_HOUR.toString().toInt())
            viewId == R.id.rad_timr_8hr -> setTimerValue(DashBoardItem.EIGHT_HOUR.toString().toInt())
            else -> {
            }
        }
    }

    private fun setTimerValue(timerVal: Int) {

        // Only an explicit off state stages the on-timer; on or unknown state stages the
        // off-timer, e.g. timerVal 4 while on gives mUserTimerOffValue "1:0:4:0:0".
        if (mDeviceListUi?.state == false) // on
            mUserTimerOnValue = "1:0:$timerVal:0:0"
        else
            mUserTimerOffValue = "1:0:$timerVal:0:0"

    }

    protected fun resetTimerValues() {
        // Writes disabled timer strings into the device object itself, not into the staged values.
        mDeviceListUi?.timerOff = "0:0:0:0:0"
        mDeviceListUi?.timerOn = "0:0:0:0:0"
    }

    open fun makeVisibleAllBtmMenu() {
        // Restores the anion, child-lock, mode and timer toggles and the status text; the power
        // toggle and imgMore are not touched, and checkIon stays gone.
        binding.incDashboard.checkTurnOnAnion.visibility = View.VISIBLE
        binding.incDashboard.checkChildLck.visibility = View.VISIBLE
        binding.incDashboard.checkMode.visibility = View.VISIBLE
        binding.incDashboard.checkTimer.visibility = View.VISIBLE
        binding.incDashboard.tvOfflineStatus.visibility = View.VISIBLE
        binding.incDashboard.checkIon.visibility = View.GONE

    }

    protected fun hideAllBtmMenu() {
        // Hides the power toggle and imgMore, which makeVisibleAllBtmMenu does not restore, and
        // leaves the anion toggle and status text as they are.
        binding.incDashboard.checkTurnOn.visibility = View.INVISIBLE
        binding.incDashboard.checkChildLck.visibility = View.INVISIBLE
        binding.incDashboard.checkMode.visibility = View.INVISIBLE
        binding.incDashboard.checkTimer.visibility = View.INVISIBLE
        binding.incDashboard.imgMore.visibility = View.INVISIBLE
        binding.incDashboard.checkIon.visibility = View.GONE
    }

    protected open fun hideAllBottomMenuExcept(view: CheckBox) {
        // Does not touch the power toggle, which stays visible beside the opened item's box.
        binding.incDashboard.checkTurnOnAnion.visibility = View.INVISIBLE
        binding.incDashboard.checkChildLck.visibility = View.INVISIBLE
        binding.incDashboard.checkMode.visibility = View.INVISIBLE
        binding.incDashboard.checkTimer.visibility = View.INVISIBLE
        binding.incDashboard.tvOfflineStatus.visibility = View.INVISIBLE
        binding.incDashboard.checkIon.visibility = View.GONE

        view.visibility = View.VISIBLE
    }

    protected fun hideAllBtmSheetExcept(visibleView: View) = with(binding.incDashboard) {
        // Panels are set to GONE rather than INVISIBLE, so the expanded sheet is only as tall as
        // the one panel that stays visible.
        incModeBtm.root.visibility = View.GONE
        incTimerBtm.root.visibility = View.GONE
        incPowerBtm.root.visibility = View.GONE
        incChildLck.root.visibility = View.GONE
        incAnionLck.root.visibility = View.GONE
        incLcdLck.root.visibility = View.GONE
        incSpchCntrl.root.visibility = View.GONE
        visibleView.visibility = View.VISIBLE
    }

    private fun enableAllDisableRadioGrps() {
        // Re-enables both groups, which a subclass may have disabled through
        // changeStateOfTimerRadio while a request is in flight.
        val radGrpMode = binding.incDashboard.incModeBtm.rgModeSelector
        changeStateOfTimerRadio(radGrpMode, true)

        val radGrpTimer = binding.incDashboard.incTimerBtm.radGrpTimer
        changeStateOfTimerRadio(radGrpTimer, true)
    }

    protected fun changeStateOfTimerRadio(radGrpTimer: RadioGroup, state: Boolean) {
        // Changes every direct child of the group, whether or not it is a RadioButton.
        for (i in 0 until radGrpTimer.childCount) {
            val radBtn = radGrpTimer.getChildAt(i)
            radBtn?.isEnabled = state
        }
    }


    private fun resetBtnProgress() {
        // Only the first finished or failed button, checked in the order timer, mode, power, child
        // lock, anion, LCD, is reset to 0 and made clickable again.
        val progBtnSuccOFail = getProgBtnSuccOFail() ?: return
        with(progBtnSuccOFail) {
            setProgress(0)
            isClickable = true
        }
    }

    // first button whose progress has finished (100) or failed (-1)
    private fun getProgBtnSuccOFail(): CircularProgressButton? = with(binding.incDashboard) {

        if (incTimerBtm.imgBtnSetTimer.progress >= 100 || incTimerBtm.imgBtnSetTimer.progress == -1)
            return incTimerBtm.imgBtnSetTimer

        if (incModeBtm.imgBtnSetMode.progress >= 100 || incModeBtm.imgBtnSetMode.progress == -1)
            return incModeBtm.imgBtnSetMode

        if (incPowerBtm.btnPowerYes.progress >= 100 || incPowerBtm.btnPowerYes.progress == -1)
            return incPowerBtm.btnPowerYes

        if (incChildLck.btnChildYes.progress >= 100 || incChildLck.btnChildYes.progress == -1)
            return incChildLck.btnChildYes

        if (incAnionLck.btnAnionYes.progress >= 100 || incAnionLck.btnAnionYes.progress == -1)
            return incAnionLck.btnAnionYes

        if (incLcdLck.btnLcdYes.progress >= 100 || incLcdLck.btnLcdYes.progress == -1)
            return incLcdLck.btnLcdYes

        return null
    }

    /**
     * Returns the first button, in the same fixed order, whose progress is 10 or more; a finished
     * button at 100 also qualifies.
     */
    protected fun getProgBtnActive(): CircularProgressButton? = with(binding.incDashboard) {
        if (incTimerBtm.imgBtnSetTimer.progress >= 10)
            return incTimerBtm.imgBtnSetTimer

        if (incModeBtm.imgBtnSetMode.progress >= 10)
            return incModeBtm.imgBtnSetMode

        if (incPowerBtm.btnPowerYes.progress >= 10)
            return incPowerBtm.btnPowerYes

        if (incChildLck.btnChildYes.progress >= 10)
            return incChildLck.btnChildYes

        if (incAnionLck.btnAnionYes.progress >= 10)
            return incAnionLck.btnAnionYes

        if (incLcdLck.btnLcdYes.progress >= 10)
            return incLcdLck.btnLcdYes
        return null
    }


    protected fun showBtmSheet() {
        // Expanding fires the sheet callback only on the state change; the collapse-time resets
        // run later.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    protected fun dismissBtmSheet() {
        // Restores the menu directly as well as through the collapse callback.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        makeVisibleAllBtmMenu()
    }

    protected fun isConnectionStateOnLine(): Boolean {

        // Only an exact CONNECTED status counts as online; a null device counts as offline.
        return (mDeviceListUi?.connectionStatus == DirectModeGenerics.DeviceState.CONNECTED.state)

    }

    /**
     * Controls are allowed while the device is on, or while it is off with an armed on-timer.
     */
    protected fun isControlActionPermitted() = getPowerState() || getReservationTimerOnState()

    private fun getReservationTimerOnState(): Boolean {
        // Armed means the first field is "1" and the hour field is at least 1, e.g. "1:0:2:0:0"
        // gives true and "1:0:0:0:0" gives false. A device without an on-timer uses the all-zero
        // default and gives false.
        val timerOnValues = mDeviceListUi?.timerOn?.split(":") ?: listOf("0", "0", "0", "0", "0")
        return (timerOnValues[0] == "1") && (timerOnValues[2].toInt() >= 1)
    }

    protected fun getPowerState() = mDeviceListUi?.state ?: false

    private fun progressBtnSuccess() {
        getProgBtnActive()?.let {
            onSuccessProgressBtn(it)
        }
    }

    private fun onSuccessProgressBtn(progBtnActive: CircularProgressButton?) {
        // 100 marks success, and getProgBtnSuccOFail then picks the button for reset when the
        // sheet collapses.
        progBtnActive?.setProgress(100)
    }

    protected fun progressBtnFailed() {
        // -1 marks failure, and getProgBtnSuccOFail treats it like success when resetting on
        // collapse.
        getProgBtnActive()?.setProgress(-1)
    }

    //region ---------------------------------------------------- powerOn-Off -----------------------------

    abstract fun onPowerStateClick()
    /**
     * The on...Click hooks are bound to the confirm buttons in the create...Dialog methods; in
     * this class the perform... hooks are called only from voice commands.
     */
    abstract fun performPowerAction(powerOnOff: Boolean)
    //endregion----------------------------------------------------------------------------------------------------

    abstract fun onChildLockClick()
    abstract fun performChildLockAction(childLock: Boolean)


    //region ---------------------------------------------------- Anion ----------------------------------------------------------------------
    abstract fun onAnionClick()
    abstract fun performAnionAction(anionOnOff: Boolean)
    //endregion----------------------------------------------------------------------------------------------------


    //region ---------------------------------------------------- Modes-Action -----------------------------

    abstract fun onModeClick()
    abstract fun performModesAction()

    //endregion----------------------------------------------------------------------------------------------------


    //region ---------------------------------------------------- Timer-Action -----------------------------


    abstract fun onSleepTimerClick()
    abstract fun performSleepTimerAction(timerValue: String)

    //endregion----------------------------------------------------------------------------------------------------

    //region ---------------------------------------------------- LCD-action -----------------------------

    abstract fun onLcdClick()

    //endregion----------------------------------------------------------------------------------------------------


    private val mDataTransferListener = arrayListOf<DataTransferListener>()

    /**
     * Listeners are only ever added here; each one gets the device on every refreshUi.
     */
    fun addDataTransferListener(listener: DataTransferListener) {
        mDataTransferListener.add(listener)
    }


    //region
    //---------------------------------------------------- VC initiated ----------------------------

    private fun startVoiceListening() {
        // The listening session is capped at 10 s. The timeout waits on the IO scope and then
        // switches to Main, because stopS2TListening changes views.
        mSpeech2Text?.startListening()
        coroutineScope.launch {
            delay(10000)
            withContext(Dispatchers.Main) {
                stopS2TListening()
            }
        }
    }

    internal fun stopS2TListening() {
        mSpeech2Text?.stopListening()
        dismissBtmSheet()
    }

    override fun onSpeechToTextResult(voiceCmd: VoiceCmd) {
        // Cancels the pending 10 s cap and any earlier result timeout, then stops 3 s later so the
        // recognised text stays visible briefly.
        coroutineScope.coroutineContext.cancelChildren()
        coroutineScope.launch {
            delay(3000)
            withContext(Dispatchers.Main) {
                stopS2TListening()
            }
        }
        inputFromVoiceCommand(voiceCmd)
    }

    // fetch voice input & process it

    private fun inputFromVoiceCommand(voiceCmd: VoiceCmd) {
        val value = voiceCmd.value
        val cmndStr = voiceCmd.cmd

        val msg = " cmd =  $cmndStr -> value = $value"
        LOG("S2t", "S2T inputFromVoiceCommand : $msg")

        with(binding.incDashboard.incSpchCntrl.tvVoiceResponseString)
        {
            // Shows the recognised phrase, or an example phrase when none came back.
            text = voiceCmd.fullWord ?: getString(R.string.label_ex_voice)
            when (cmndStr) {

                VoiceProcessing.POWER -> {
                    // "true" and "false" set the power; the INVALID value toggles the current
                    // power state, and does nothing for a null device state.
                    if (value?.toBooleanStrictOrNull() == null) {
                        val powerVal = mDeviceListUi?.state
                        if (value == VoiceProcessing.INVALID)
                            powerVal?.let { performPowerAction(!powerVal) }
                    } else performPowerAction(value == "true")
                }

                VoiceProcessing.MODE -> {
                    // Non-numeric values are ignored; a numeric one is staged and sent without a
                    // range check.
                    value?.toIntOrNull()?.let {
                        mUserModeValue = it
                        performModesAction()
                    }
                }

                VoiceProcessing.TIMER -> {

                    // The value goes in as the hour field, e.g. "4" gives "1:0:4:0:0"; a null
                    // value gives "1:0:null:0:0".
                    performSleepTimerAction("1:0:$value:0:0")
                }

                VoiceProcessing.CHILDLOCK -> {
                    if (value?.toBooleanStrictOrNull() == null) {

                        val childLockVal = mDeviceListUi?.childLock
                        if (value == VoiceProcessing.INVALID)
                            // The INVALID value toggles the child lock, as in the power branch.
                            childLockVal?.let { performChildLockAction(!childLockVal) }
                    } else performChildLockAction(value == "true")
                }

                VoiceProcessing.ION_PLASMA -> {
                    if (value?.toBooleanStrictOrNull() == null) {
                        val anionVal = mDeviceListUi?.anion
                        if (value == VoiceProcessing.INVALID)
                            // The INVALID value toggles anion, as in the power branch.
                            anionVal?.let { performAnionAction(!anionVal) }
                    } else performAnionAction(value == "true")
                }

                // Unrecognised commands change nothing beyond the displayed text.
                VoiceProcessing.UNDEFINED -> {}
                else -> {}
            }
        }
    }

    /**
     * Display names for mode codes; code 1 and any unknown code show "Intelligent".
     */
    private fun getModeTxtFrmNo(inp: Int): String {
        return when (inp) {
            2 -> "Silent"
            3 -> "Standard"
            4 -> "Fast"
            5 -> "Pollen"
            else -> "Intelligent"
        }
    }

}
