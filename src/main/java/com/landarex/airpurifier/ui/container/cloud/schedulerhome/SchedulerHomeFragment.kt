/*
 * Shows one device's schedules in a list and lets the user add, open, switch on or off and delete
 * them. Loading starts when the user auth LiveData emits: its userId is stored and the list is
 * fetched through SchedulerHomeViewModel, whose result LiveData then drive the list adapter,
 * snackbars and the action-bar menu. Row clicks come back through SchedulerHomeListener. A delete
 * goes through a confirm dialog, with the chosen model parked in viewModel.mSchedulerModel until
 * the delete result arrives. A local broadcast receiver, registered for the life of the view,
 * reloads the list when ACTION_SCHEDUL_ADDED is sent, and the single menu item's label follows
 * mIsEditMode.
 */
package com.landarex.airpurifier.ui.container.cloud.schedulerhome

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.ACTION_SCHEDUL_ADDED
import com.landarex.airpurifier.constant.EXTRA_DEVICE_ID
import com.landarex.airpurifier.constant.EXTRA_DONT_UPDATE_MENU
import com.landarex.airpurifier.constant.EXTRA_SCHEDULER
import com.landarex.airpurifier.databinding.FragmentSchedulerHomeBinding
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.ui.home.cloud.UserViewModel
import com.landarex.airpurifier.utils.NetworkUtil
import com.landarex.airpurifier.viewgroups.DialogPosNeg

import dagger.hilt.android.AndroidEntryPoint

/**
 * Id of the only item this fragment adds to the activity's menu.
 */
private const val MENU_ITEM_EDIT = 101

@AndroidEntryPoint
class SchedulerHomeFragment : Hilt_SchedulerHomeFragment(), SchedulerListAdapter.SchedulerHomeListener {

    private lateinit var binding: FragmentSchedulerHomeBinding
    private lateinit var mConfirmDialog: DialogPosNeg
    private lateinit var airpurifierActivity: AirpurifierActivity

    private val viewModel: SchedulerHomeViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    private var mDeviceId: String? = null
    private var mUserId: String? = null
    /**
     * Set from each ACTION_SCHEDUL_ADDED broadcast; when true, a successful reload leaves the menu
     * as it is.
     */
    private var mDntUpdateMenu: Boolean = false

    private lateinit var schedulerListAdapter: SchedulerListAdapter

    private var mMenu: Menu? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any other activity;
        // the activity is used for progress, snackbars, menu invalidation and fragment
        // transactions.
        airpurifierActivity = context as AirpurifierActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSchedulerHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the receiver only runs while this
        // fragment's view exists.
        val localBroadcastManager = LocalBroadcastManager.getInstance(
            airpurifierActivity
        )
        val mIntentFilter = IntentFilter()
        mIntentFilter.addAction(
            ACTION_SCHEDUL_ADDED
        )
        localBroadcastManager.registerReceiver(
            newScheduleAddedRec,
            mIntentFilter
        )

        initMenu()
        mConfirmDialog = DialogPosNeg(airpurifierActivity)

        // May be null when no argument was passed; it is forwarded unchanged to every view-model
        // call and to the editor bundle.
        mDeviceId = arguments?.getString(EXTRA_DEVICE_ID)

        initUiScheduler()
        listeners()
        viewModel.showProgressLiveDta.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) airpurifierActivity.showProgress() else airpurifierActivity.dismissProgress()
        }

        // Success replaces every row with the returned list, while Error keeps the rows already
        // shown.
        viewModel.getDeviceScheduleResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is SchedulerHomeViewModel.GetDeviceScheduleResult.Success -> onGetDeviceScheduleSuccess(
                    result.scheduleList
                )
                SchedulerHomeViewModel.GetDeviceScheduleResult.Error -> onGetDeviceScheduleError()
            }
        }

        // A null result is ignored both here and in the edit observer below.
        viewModel.deleteScheduleResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                SchedulerHomeViewModel.DeleteScheduleResult.Success -> {
                    // Removal works by identity: mSchedulerModel was taken from the adapter's own
                    // list in onClickDelete and SchedulerModel keeps the default equals, so if a
                    // reload replaced the rows in between, nothing is removed.
                    schedulerListAdapter.delete(viewModel.mSchedulerModel)
                    showSnack(getString(R.string.msg_scheduler_deleted))
                    // Clearing on both outcomes ends the pending delete, so a later dialog confirm
                    // cannot reuse it.
                    viewModel.mSchedulerModel = null
                }
                SchedulerHomeViewModel.DeleteScheduleResult.Error -> {
                    showSnack(getString(R.string.msg_delete_failed))
                    viewModel.mSchedulerModel = null
                }
                null -> {}
            }
        }

        viewModel.editScheduleResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                SchedulerHomeViewModel.EditScheduleResult.Success ->
                    showSnack(getString(R.string.msg_scheduler_updated))
                SchedulerHomeViewModel.EditScheduleResult.Error ->
                    showSnack(getString(R.string.msg_scheduler_update_failed))
                null -> {}
            }
        }

        // Each auth emission, even with a null user, sets mUserId and reloads; this is how the
        // first load happens, triggered by getUserAuth below.
        userViewModel.userAuthLiveData.observe(viewLifecycleOwner) { userAuth ->
            mUserId = userAuth?.userId
            getDeviceScheduleList()
        }

        userViewModel.getUserAuth()

    }

    private fun getDeviceScheduleList() {
        // Without a connection no request is made and the current rows stay.
        if (NetworkUtil.isInternetAvailable())
            viewModel.getDeviceScheduleList(mDeviceId, mUserId)
        else
            showSnack(getString(R.string.msg_no_intrnt))
    }

    private fun onGetDeviceScheduleSuccess(scheduleList: List<SchedulerModel>) {
        schedulerListAdapter.update(scheduleList)
        // mDntUpdateMenu is only set by the broadcast receiver, so reloads rebuild the menu unless
        // the last broadcast carried EXTRA_DONT_UPDATE_MENU.
        if (!mDntUpdateMenu) {
            airpurifierActivity.invalidateMenu()
        }
    }

    private fun onGetDeviceScheduleError() {
        mMenu?.clear()
        showSnack(getString(R.string.msg_no_schedule))
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(airpurifierActivity).unregisterReceiver(
            newScheduleAddedRec
        )
        super.onDestroyView()
    }

    /**
     * Method to initialise UI scheduler list and set schedules as adapter for scheduler list.
     */
    private fun initUiScheduler() {
        // Created here, before the result observers registered later in onViewCreated can call
        // update or delete on it.
        schedulerListAdapter = SchedulerListAdapter(this)
        val linearLayoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL, false
        )
        // Turning off change animations stops DefaultItemAnimator from cross-fading a row when it
        // is rebound in place, such as after a switch toggle.
        val itemAnimator = binding.rvSchedulerList.itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        binding.rvSchedulerList.layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecoration(
            activity,
            linearLayoutManager.orientation
        )
        binding.rvSchedulerList.addItemDecoration(dividerItemDecoration)
        binding.rvSchedulerList.adapter = schedulerListAdapter
    }

    /**
     * Method to set listeners for the add button and the confirm dialog.
     */
    private fun listeners() {
        binding.fabAddSched.setOnClickListener {
            if (NetworkUtil.isInternetAvailable())
                // A null scheduler opens the editor with only the device id, for a new schedule.
                navigateScheduleList(null)
            else
                showSnack(getString(R.string.msg_no_intrnt))
        }

        mConfirmDialog.addListener(object : DialogPosNeg.DialogPosNegListener {
            override fun onPositiveBtnClick() {
                // Null when nothing was chosen; confirming then only closes the dialog.
                viewModel.mSchedulerModel?.let {
                    viewModel.deleteSchedule(it.scheduleId, mDeviceId, mUserId)
                }
                mConfirmDialog.close()
            }

            override fun onNegativeBtnClick() {
                // Cancelling drops the chosen schedule so no delete is sent.
                viewModel.mSchedulerModel = null
                mConfirmDialog.close()
            }
        })
    }

    private fun navigateScheduleList(scheduler: SchedulerModel?) {
        val scheduleEditFragment = ScheduleEditFragment()
        val bundle = Bundle()
        bundle.putString(EXTRA_DEVICE_ID, mDeviceId)
        if (scheduler != null)
            bundle.putParcelable(
                EXTRA_SCHEDULER, scheduler
            )
        scheduleEditFragment.arguments = bundle
        // add keeps this fragment and its view underneath the editor instead of replacing it, and
        // addToBackStack lets Back return here.
        airpurifierActivity
            .supportFragmentManager
            .beginTransaction()
            .add(R.id.frame_container_layout, scheduleEditFragment)
            .addToBackStack(null)
            .commit()
    }

    private val newScheduleAddedRec: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // activity is null once the fragment is detached, and the reload is skipped then; this
            // path calls the view model without the network check used in getDeviceScheduleList.
            if (activity != null) {
                // A broadcast without the extra resets the flag to false, so each broadcast
                // decides for the reload it triggers.
                mDntUpdateMenu =
                    intent?.hasExtra(EXTRA_DONT_UPDATE_MENU) ?: false
                viewModel.getDeviceScheduleList(mDeviceId, mUserId)
            }
        }
    }

    /* Implementing "SchedulerHomeListener". Provides onClick callbacks for SchedulerList items
         */
    override fun onClickEdit(model: SchedulerModel) {
        navigateScheduleList(model)
        // If the click comes while the list is in edit mode (mIsEditMode false), flipping returns
        // it to true, so the rebuilt menu shows Edit again, in step with disableEditMode below.
        mIsEditMode = !mIsEditMode
        airpurifierActivity.invalidateMenu()
        schedulerListAdapter.disableEditMode()
    }

    override fun onClickDelete(model: SchedulerModel) {
        // Parked on the view model until the dialog answer and then the delete result; every one
        // of those paths resets it to null.
        viewModel.mSchedulerModel = model
        mConfirmDialog.setTitle(getString(R.string.label_delete))
        mConfirmDialog.setMessage(
            getString(R.string.msg_r_u_sure_2delete) +
                    "\n" +
                    model.label
        )
        mConfirmDialog.display()
    }

    override fun onClickSwitch(model: SchedulerModel) {
        // The adapter has already written the switch's new checked state into model.status, so
        // this edit sends the toggled value.
        viewModel.editSchedule(mDeviceId, mUserId, model)
    }

    /**
     * True means rows are in normal mode and the menu offers Edit; false means rows show their
     * edit controls and the menu offers Cancel.
     */
    private var mIsEditMode = true

    /**
     * Method to initialise OptionMenu and set onClick listeners for OptionMenuItem.
     */
    private fun initMenu() {
        (airpurifierActivity as MenuHost).addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // With no rows no item is added, so an empty list gets no Edit button.
                if (schedulerListAdapter.itemCount == 0) {
                    return
                }

                menu.clear()
                if (mIsEditMode) {
                    menu.add(
                        Menu.NONE, MENU_ITEM_EDIT, Menu.NONE,
                        getString(R.string.label_edit)
                    )?.setShowAsAction(
                        MenuItem.SHOW_AS_ACTION_ALWAYS
                    )
                } else {
                    menu.add(
                        Menu.NONE, MENU_ITEM_EDIT, Menu.NONE,
                        getString(R.string.label_cancel)
                    )?.setShowAsAction(
                        MenuItem.SHOW_AS_ACTION_ALWAYS
                    )
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // MENU_ITEM_EDIT is shared by both the Edit and Cancel variants, so one branch handles
                // both states.
                if (menuItem.itemId == MENU_ITEM_EDIT) {
                    if (mIsEditMode) {
                        schedulerListAdapter.enableEditMode()
                    } else {
                        schedulerListAdapter.disableEditMode()
                    }
                    // Example: starting at true, a tap enables edit mode, flips the flag to false,
                    // and invalidateMenu rebuilds the item labelled Cancel; the next tap reverses
                    // all three.
                    mIsEditMode = !mIsEditMode
                    airpurifierActivity.invalidateMenu()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner)
    }

    private fun showSnack(msg: String) {
        airpurifierActivity.showSnackBar(binding.root, msg)
    }
}
