/*
 * Creates or edits one device schedule: it reads the arguments to pick add or edit mode, fills the
 * time pickers, weekday checkboxes and label, checks the form, and sends add, edit or delete
 * requests through SchedulerHomeViewModel. The view model's mSchedulerModel is the shared state:
 * it is set from the arguments in edit mode, created or overwritten from the form on save, and
 * read for delete. Results come back through three LiveData observers, and each one sends a local
 * refresh broadcast and, on success, shows a message and leaves the screen after one second.
 * parseBundleIfAny must run before the edit views and the menu are built, since both read
 * mIsEditMode.
 */
package com.landarex.airpurifier.ui.container.cloud.schedulerhome

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TimePicker
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.ACTION_SCHEDUL_ADDED
import com.landarex.airpurifier.constant.EXTRA_DEVICE_ID
import com.landarex.airpurifier.constant.EXTRA_DONT_UPDATE_MENU
import com.landarex.airpurifier.constant.EXTRA_SCHEDULER
import com.landarex.airpurifier.databinding.FragmentScheduleEditBinding
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.ui.home.cloud.UserViewModel
import com.landarex.airpurifier.utils.KeyboardUtil
import com.landarex.airpurifier.utils.NetworkUtil
import com.landarex.airpurifier.viewgroups.DialogPosNeg
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.delay

/**
 * One item id serves both when the delete action is added and when a selected item is matched.
 */
private const val MENU_ITEM_DELETE = 102

@AndroidEntryPoint
class ScheduleEditFragment : Hilt_ScheduleEditFragment() {
    private var mMenu: Menu? = null
    lateinit var airpurifierActivity: AirpurifierActivity
    /**
     * Filled from userAuthLiveData when it emits, and null until then; it is passed unchanged to
     * add, edit and delete.
     */
    private var mUserId: String? = null
    private var mDeviceId: String? = null
    /**
     * Only parseBundleIfAny sets this, when the arguments carry EXTRA_SCHEDULER; it picks the
     * title, the prefill, the delete menu item and whether save adds or edits.
     */
    private var mIsEditMode = false
    private lateinit var binding: FragmentScheduleEditBinding
    private lateinit var mConfirmDialog: DialogPosNeg
    private val viewModel: SchedulerHomeViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * The order matches getCbWeekDays and Calendar.DAY_OF_WEEK minus one (Sunday 1 gives index 0);
     * the entries are the day codes stored in the model.
     */
    private val templateWeekDays =
        listOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casting throws ClassCastException if the host is any other activity type.
        airpurifierActivity = context as AirpurifierActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentScheduleEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because it sets mIsEditMode and the view model's schedule, which the
        // later steps read.
        parseBundleIfAny()

        mConfirmDialog = DialogPosNeg(airpurifierActivity)

        userViewModel.getUserAuth()
        userViewModel.userAuthLiveData.observe(viewLifecycleOwner) {
            mUserId = it?.userId
        }

        viewModel.showProgressLiveDta.observe(viewLifecycleOwner) {
            if (it) airpurifierActivity.showProgress() else airpurifierActivity.dismissProgress()
        }

        // A result that is neither Success nor Error still sends the refresh broadcast but shows
        // no message.
        viewModel.editScheduleResult.observe(viewLifecycleOwner) {
            refreshHomeScreen()

            if (it == SchedulerHomeViewModel.EditScheduleResult.Success) {
                showSnack(getString(R.string.msg_scheduler_updated))
                closeScreenWithDelay()
            }else if (it == SchedulerHomeViewModel.EditScheduleResult.Error){
                showSnack(getString(R.string.msg_scheduler_update_failed))
            }
        }

        viewModel.deleteScheduleResult.observe(viewLifecycleOwner) {
            refreshHomeScreen()

            if (it == SchedulerHomeViewModel.DeleteScheduleResult.Success) {
                showSnack(getString(R.string.msg_scheduler_deleted))
                closeScreenWithDelay()
            }else if (it == SchedulerHomeViewModel.DeleteScheduleResult.Error){
                showSnack(getString(R.string.msg_delete_failed))
            }
        }

        viewModel.addScheduleResult.observe(viewLifecycleOwner){
            refreshHomeScreen()

            if (it == SchedulerHomeViewModel.AddScheduleResult.Success){
                showSnack(getString(R.string.msg_scheduler_sdded_succ))
                closeScreenWithDelay()
            }else if (it == SchedulerHomeViewModel.AddScheduleResult.Error){
                showSnack(getString(R.string.msg_scheduler_sdded_failed))
            }
        }

        initMenu()

        binding.startTimePicke.setIs24HourView(true)
        binding.endTimePicke.setIs24HourView(true)

        // The add title is set first and is replaced below when in edit mode.
        airpurifierActivity.supportActionBar?.setTitle(getString(R.string.label_add_scheduler))
        if (mIsEditMode) {
            airpurifierActivity.supportActionBar?.setTitle(getString(R.string.label_edit_scheduler))
            initializeEditViews()
        }else{
            // set current day selected
            setCurrentDaySelected()
            // Seeds the end picker from the start picker's current value, so it has to run after
            // the start picker holds its initial time.
            setEndInitTime()
        }

        listeners()
    }

    private fun closeScreenWithDelay() {
        // Tied to the view, so leaving the screen within the second cancels the back press; it
        // waits while the screen is not resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            delay(1000)
            airpurifierActivity.onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun parseBundleIfAny() {
        val bundle = arguments
        mDeviceId = bundle?.getString(EXTRA_DEVICE_ID)

        if (bundle != null && bundle.containsKey(EXTRA_SCHEDULER)){
            // API 33 and later use the typed getParcelable; older versions use the deprecated
            // untyped form. Edit mode turns on even if the model read is null.
            val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                bundle.getParcelable(EXTRA_SCHEDULER, SchedulerModel::class.java)
            }else{
                @Suppress("DEPRECATION")
                bundle.getParcelable<SchedulerModel>(EXTRA_SCHEDULER)
            }
            // Kept in the view model so that save and delete act on the same object.
            viewModel.mSchedulerModel = model
            mIsEditMode = true
        }
    }

    private fun initializeEditViews() {
        val model = viewModel.mSchedulerModel

        setHourNdMinuteInStartPicker(model)
        setHourNdMinuteInEndPicker(model)
        setRepeatDaysViews(model)
        setLabelInLabelView(model)
    }

    private fun setLabelInLabelView(scheduler: SchedulerModel?) {
        // A null label empties the field.
        binding.edSchedulerLabel.setText(scheduler?.label?:"")
    }

    private fun setRepeatDaysViews(scheduler: SchedulerModel?) {
        val cbDaysList = getCbWeekDays()
        // Day strings are matched to templateWeekDays after uppercasing; empty or unknown names
        // (indexOf gives -1) are skipped. For example "wed" becomes "WED", which is index 3, so
        // cbWed is checked.
        scheduler?.days?.forEach { day ->
            if (!TextUtils.isEmpty(day)){
                val pos = templateWeekDays.indexOf(day.uppercase())
                if (pos >= 0 && pos < 7){
                    cbDaysList[pos].isChecked = true
                }
            }
        }
    }

    private fun getCbWeekDays(): List<CheckBox>{
        return listOf(
            binding.cbSun, binding.cbMon, binding.cbTue, binding.cbWed,
            binding.cbThu, binding.cbFri, binding.cbSat
        )
    }

    private fun setHourNdMinuteInEndPicker(scheduler: SchedulerModel?) {
        // A missing end time is passed as an empty string; if parsing returns null, the picker
        // keeps its current value.
        val date = viewModel.getDateFromString(scheduler?.endTime?:"")
        if (date != null){
            binding.endTimePicke.hour = date.get(Calendar.HOUR_OF_DAY)
            binding.endTimePicke.minute = date.get(Calendar.MINUTE)
        }
    }

    private fun setHourNdMinuteInStartPicker(scheduler: SchedulerModel?) {
        val date = viewModel.getDateFromString(scheduler?.startTime?:"")
        if (date != null){
            binding.startTimePicke.hour = date.get(Calendar.HOUR_OF_DAY)
            binding.startTimePicke.minute = date.get(Calendar.MINUTE)
        }
    }

    /**
     * The end time is the start time plus five minutes, with the hour wrapping mod 24. For
     * example, 10:57 gives 62, so the end is 11:02, and 23:58 gives 00:03. Below 60, only the
     * minute is set and the end hour stays as the picker had it.
     */
    private fun setEndInitTime() {
        val startMinute = binding.startTimePicke.minute + 5
        binding.endTimePicke.minute = startMinute % 60

        if (startMinute >= 60){
            binding.endTimePicke.hour = (binding.startTimePicke.hour+1) % 24
        }
    }

    private fun setCurrentDaySelected() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes
        // getCbWeekDays.
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val cbDay = getCbWeekDays()[day-1]
        cbDay.isChecked = true
    }

    private fun listeners() {
        binding.btnSaveSetting.setOnClickListener {
            // Checks run in this order: network, time range, label, days. The first failure shows
            // its message and returns without saving.
            if (NetworkUtil.isInternetAvailable()){

                if (!validateStartEndTimes())
                    return@setOnClickListener

                if (TextUtils.isEmpty(binding.edSchedulerLabel.text.toString().trim())){
                    showSnack(getString(R.string.msg_ent_scheduler_name))
                    return@setOnClickListener
                }

                if (isWeekDaysNotSelected()){
                    showSnack(getString(R.string.msg_ent_week_days))
                    return@setOnClickListener
                }

                saveScheduleAtCloud()

                // The keyboard is hidden only after a save request has been sent.
                KeyboardUtil.hideKeyboard(airpurifierActivity)
            }else{
                showSnack(getString(R.string.msg_no_intrnt))
            }
        }

        mConfirmDialog.addListener(object : DialogPosNeg.DialogPosNegListener {
            override fun onPositiveBtnClick() {
                val scheduler = viewModel.mSchedulerModel
                // The schedule id can be null here and is passed on as it is; the dialog closes
                // without waiting for the result.
                viewModel.deleteSchedule(scheduler?.scheduleId, mDeviceId, mUserId)
                mConfirmDialog.close()
            }

            override fun onNegativeBtnClick() {
                mConfirmDialog.close()
            }
        })
    }

    /**
     * Allows only a same-day window where the end is strictly after the start. For example, 22:00
     * to 01:00 is rejected because 1 < 22, 09:30 to 09:30 is rejected, and 09:30 to 09:31 is
     * accepted.
     */
    private fun validateStartEndTimes(): Boolean {
        val startHr = getHrFrm(binding.startTimePicke)
        val endHr = getHrFrm(binding.endTimePicke)
        val startMin = getMinFrm(binding.startTimePicke)
        val endMin = getMinFrm(binding.endTimePicke)

        var isValid = true
        if (endHr < startHr){
            showSnack(getString(R.string.msg_schedule_invalid_time))
            isValid = false
        } else if (startHr == endHr && endMin <= startMin){
            showSnack(getString(R.string.msg_schedule_invalid_time))
            isValid = false
        }

        return isValid
    }

    private fun saveScheduleAtCloud() {
        addValuesAtSchedulerModel()
        val deviceId = mDeviceId
        val userId = mUserId
        // The !! cannot fail, because addValuesAtSchedulerModel has just made sure the model
        // exists.
        val model = viewModel.mSchedulerModel!!

        if (!mIsEditMode){
            viewModel.addNewSchedule(deviceId, userId, model)
        }else{
            viewModel.editSchedule(deviceId, userId, model)
        }
    }

    /**
     * Copies the form into the model and reuses the edit-mode object, so fields not set here, such
     * as scheduleId, are kept. The days list is cleared so unchecked days drop out, and the label
     * is stored untrimmed even though validation trims it.
     */
    private fun addValuesAtSchedulerModel() {
        if(viewModel.mSchedulerModel==null){
            viewModel.mSchedulerModel = SchedulerModel()
        }

        if (viewModel.mSchedulerModel?.days == null){
            viewModel.mSchedulerModel?.days = ArrayList()
        }
        viewModel.mSchedulerModel?.days?.clear()

        viewModel.mSchedulerModel?.label = binding.edSchedulerLabel.text.toString()

        val startHr = getHrFrm(binding.startTimePicke)
        val startMns = getMinFrm(binding.startTimePicke)
        viewModel.mSchedulerModel?.startTime = viewModel.getDateTimeFromHrMin(startHr, startMns)

        val endHr = getHrFrm(binding.endTimePicke)
        val endMns = getMinFrm(binding.endTimePicke)
        viewModel.mSchedulerModel?.endTime = viewModel.getDateTimeFromHrMin(endHr, endMns)

        // Checked days are appended in Sunday-to-Saturday order as the template codes.
        getCbWeekDays().forEachIndexed { index, checkbox ->
            if (checkbox.isChecked){
                viewModel.mSchedulerModel?.days?.add(templateWeekDays[index])
            }
        }
    }

    /**
     * A null picker gives 0; the same holds for the minute reader below.
     */
    private fun getHrFrm(picker: TimePicker?): Int{
        return picker?.hour?:0
    }

    private fun getMinFrm(picker: TimePicker?): Int{
        return picker?.minute?:0
    }

    /**
     * Returns true only when none of the seven checkboxes is checked.
     */
    private fun isWeekDaysNotSelected(): Boolean {
        getCbWeekDays().forEach { cb ->
            if (cb.isChecked){
                return false
            }
        }
        return true
    }

    private fun initMenu() {
        (airpurifierActivity as MenuHost).addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears every item already in the menu before the delete action is added.
                menu.clear()

                mMenu = menu
                if (mIsEditMode) {
                    menu.add(Menu.NONE, MENU_ITEM_DELETE, Menu.NONE, getString(R.string.label_delete))
                        ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // The delete id is consumed (returns true) even outside edit mode, where nothing
                // happens.
                if (menuItem.itemId == MENU_ITEM_DELETE) {
                    if (mIsEditMode)
                        actionDeleteSchedule()

                    return true
                }
                return false
            }

        }, viewLifecycleOwner)
    }

    /**
     * Only opens the confirmation; the deletion itself happens in the dialog's positive-button
     * listener. A null label is appended as the text "null".
     */
    private fun actionDeleteSchedule() {
        mConfirmDialog.setTitle(getString(R.string.label_delete))
        val message = getString(R.string.msg_r_u_sure_2delete) + "\n" +
                viewModel.mSchedulerModel?.label
        mConfirmDialog.setMessage(message)
        mConfirmDialog.display()
    }

    private fun refreshHomeScreen(){
        // Sent on every add, edit or delete result, successful or not, through the app-local
        // broadcast manager.
        val intent = Intent(ACTION_SCHEDUL_ADDED)
        intent.putExtra(EXTRA_DONT_UPDATE_MENU, true)
        LocalBroadcastManager.getInstance(airpurifierActivity).sendBroadcast(intent)
    }

    private fun showSnack(msg: String){
        // The snackbar is anchored on this fragment's root view.
        airpurifierActivity.showSnackBar(binding.root,msg)
    }
}
