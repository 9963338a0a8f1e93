/*
 * Serves as a shared base for screens that list devices: it inflates the layout, attaches the
 * adapter a subclass supplies, and runs the edit flow up to the rename. An edit click calls
 * createEditDialog, and a subclass can build the dialog with createEditDialogBase. That dialog's
 * confirm button hands the typed text to the subclass's updateDevice. Snackbars and progress
 * display are delegated to the host AirpurifierActivity.
 */
package com.landarex.airpurifier.ui.home.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landarex.airpurifier.R
import com.landarex.airpurifier.databinding.FragmentDeviceListBinding
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.ui.home.cloud.UserViewModel
import com.landarex.airpurifier.viewgroups.DialogSingleInput

abstract class DeviceListFragmentBase : Fragment(),
    DeviceListBaseAdapter.DeviceListConfigListener {

    protected lateinit var binding: FragmentDeviceListBinding
    protected lateinit var airpurifierActivity: AirpurifierActivity
    protected lateinit var deviceListAdapter: DeviceListBaseAdapter
    protected val userViewModel: UserViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is any other activity. It sets
        // airpurifierActivity before any view callback reads it.
        airpurifierActivity = context as AirpurifierActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The one-argument inflate passes no parent, so the root is not attached here; the
        // fragment manager adds the returned view to the container.
        binding = FragmentDeviceListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // deviceListAdapter is lateinit and only set here, so getDeviceList called before the view
        // exists would throw UninitializedPropertyAccessException.
        initDeviceListAdapter()
        userViewModel.getUserAuth()
    }

    private fun initDeviceListAdapter() {
        val rvDeviceList = binding.rvDeviceList
        (rvDeviceList.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        rvDeviceList.layoutManager = LinearLayoutManager(airpurifierActivity, RecyclerView.VERTICAL, false)
        deviceListAdapter = getDeviceAdapter()
        rvDeviceList.adapter = deviceListAdapter
    }

    override fun onResume() {
        super.onResume()
        // Any snackbar left showing is dismissed each time this screen resumes.
        airpurifierActivity.dismissSnackBar()
    }

    abstract fun getDeviceAdapter(): DeviceListBaseAdapter

    override fun onEditClick(device: DeviceListUI) {
        createEditDialog(device)
    }

    abstract override fun onDeviceSelected(device: DeviceListUI, deviceList: ArrayList<DeviceListUI>)

    protected fun showSnack(msg: String) {
        airpurifierActivity.showSnackBar(binding.root, msg)
    }

    protected fun showProgress() {
        airpurifierActivity.showProgress()
    }

    protected fun dismissProgress() {
        airpurifierActivity.dismissProgress()
    }

    /**
     * Returns the adapter's live list, not a copy.
     */
    open fun getDeviceList(): ArrayList<DeviceListUI> {
        return deviceListAdapter.getAdapterDeviceList()
    }

    abstract fun createEditDialog(deviceListUI: DeviceListUI)
    abstract fun updateDevice(deviceId: String?, message: String)
    abstract fun checkModeChange(intent: Intent?)

    protected fun createEditDialogBase(deviceListUI: DeviceListUI) {
        val inputDialog = DialogSingleInput(airpurifierActivity)
        inputDialog.setTitle(getString(R.string.msg_edit_device))
        inputDialog.setMessage(deviceListUI.label)
        inputDialog.addListener(object : DialogSingleInput.DialogPosNegListener {
                override fun onPositiveBtnClick() {
                    // The dialog is closed first. Its text then goes unchanged, even if empty, to
                    // updateDevice along with the device id, which may be null.
                    inputDialog.close()
                    updateDevice(deviceListUI.deviceId, inputDialog.message)
                }

                override fun onNegativeBtnClick() {
                    inputDialog.close()
                }
            })
            .display()
    }

}
