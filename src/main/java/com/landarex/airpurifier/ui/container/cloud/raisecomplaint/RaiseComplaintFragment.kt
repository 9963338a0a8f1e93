/*
 * Runs a complaint form where the signed-in user picks one of their cloud devices, or "Other", and
 * sends a subject and a description. The user auth result stores the user id and requests the
 * device list, and that list fills a spinner whose selection is kept in mSelectedDevice. On
 * submit, the click handler checks the input and passes the stored id and selection to the view
 * model. The feedback result shows a snack bar and, on success, navigates back after a short
 * delay.
 */
package com.landarex.airpurifier.ui.container.cloud.raisecomplaint

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.constant.TIME_OUT_ERROR_CODE
import com.landarex.airpurifier.constant.mobileMode
import com.landarex.airpurifier.databinding.FragmentRaiseComplaintBinding
import com.landarex.airpurifier.models.cloud.CloudDevice
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.ui.home.cloud.UserViewModel
import com.landarex.airpurifier.utils.KeyboardUtil
import com.landarex.airpurifier.utils.NetworkUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class RaiseComplaintFragment : Hilt_RaiseComplaintFragment() {

    private lateinit var binding: FragmentRaiseComplaintBinding
    private val viewModel: RaiseComplaintViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Set in onAttach by casting the context, so the fragment can only be attached to an
     * AirpurifierActivity; any other host throws ClassCastException.
     */
    lateinit var airpurifierActivity: AirpurifierActivity
    /**
     * Null until the auth observer runs, and stays null if auth has no user; both network calls
     * then send an empty string.
     */
    private var mUserId: String? = null
    /**
     * Null both before any spinner selection and when the trailing "Other" entry is picked.
     */
    private var mSelectedDevice: CloudDevice? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        airpurifierActivity = context as AirpurifierActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRaiseComplaintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Submit starts disabled and dimmed; only validateUi turns it on, once both text fields
        // hold text.
        binding.btnSubmitComplaint.alpha = 0.5f
        binding.btnSubmitComplaint.isEnabled = false

        listeners()

        // Every auth emission fetches the device list again, so a changed user id reloads the
        // spinner.
        userViewModel.userAuthLiveData.observe(viewLifecycleOwner) {
            mUserId = it?.userId
            getDeviceList()
        }

        viewModel.getDeviceListLiveData.observe(viewLifecycleOwner) {

            // Progress is hidden before the branch so neither outcome leaves it showing; a Success
            // carrying a null list returns without building the spinner.
            airpurifierActivity.dismissProgress()
            when (it) {

                is GetDeviceListResult.Success -> {
                    inflateDevicesSpinner(it.cloudDeviceList ?: return@observe)
                }
                is GetDeviceListResult.Error -> {
                    onGetDeviceListError(it.errorCode)
                }
            }
        }

        viewModel.submitFeedbackResult.observe(viewLifecycleOwner) {

            airpurifierActivity.dismissProgress()

            when (it) {

                is SubmitFeedbackResult.Error -> {
                    showSnack(getString(R.string.msg_compl_submt_failed))
                }

                is SubmitFeedbackResult.Success -> {

                    showSnack(getString(R.string.msg_compl_submtd))
                    // The one-second wait leaves the success snack bar visible before leaving;
                    // back navigation is switched to Main because it touches the UI.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(1000)
                        withContext(Dispatchers.Main) { airpurifierActivity.onBackPressedDispatcher.onBackPressed() }
                    }
                }
            }
        }

        // Starts the chain of auth, then device list, then spinner; the observers above receive
        // each result.
        userViewModel.getUserAuth()
    }

    private fun listeners() {

        // Checks run in order: connectivity, a non-empty subject, then a description of at least
        // 10 characters after trimming. Whitespace-only text enables the button through validateUi
        // but fails these trimmed checks.
        binding.btnSubmitComplaint.setOnClickListener {

            val areaComplaint = binding.edTxtAreaComp.text.toString().trim()
            val complaintType = binding.edTxtComplType.text.toString().trim()
            KeyboardUtil.hideKeyboard(airpurifierActivity)

            if (NetworkUtil.isInternetAvailable()) {

                if (TextUtils.isEmpty(complaintType)) {
                    showSnack(getString(R.string.msg_enter_subj))
                    binding.edTxtComplType.isFocusable = true
                    return@setOnClickListener
                } else {

                    // For example, a trimmed description of "too short" has 9 characters and is
                    // rejected.
                    if (areaComplaint.length < 10) {
                        binding.edTxtAreaComp.isFocusable = true
                        showSnack(getString(R.string.msg_cmp_10_chars))
                    } else {

                        // With "Other" or no selection, the localized "Other" label itself is sent
                        // as the device id.
                        val deviceId: String = mSelectedDevice?.deviceId ?: getString(R.string.label_other)

                        airpurifierActivity.showProgress()
                        viewModel.submitFeedBack(
                            userId = mUserId ?: "",
                            deviceIdInput = deviceId,
                            subject = complaintType,
                            complaintTxt = areaComplaint
                        )
                    }
                }

            } else {
                showSnack(getString(R.string.msg_no_intrnt))
            }
        }

        binding.edTxtComplType.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                validateUi()
            }
        })

        binding.edTxtAreaComp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                validateUi()
            }
        })
    }

    /**
     * The progress shown here is dismissed by the device list observer.
     */
    private fun getDeviceList() {
        airpurifierActivity.showProgress()
        viewModel.getDeviceList(mUserId ?: "")
    }

    /**
     * Blank labels are written back onto the CloudDevice objects. "Other" is appended last, so
     * positions 0 to size-1 map straight onto cloudDeviceList and the final position means no
     * device.
     */
    private fun inflateDevicesSpinner(cloudDeviceList: List<CloudDevice>) {

        cloudDeviceList.forEach {
            if (it.label.isNullOrEmpty())
                it.label = prepareDeviceLabel(it)
        }

        val deviceList: MutableList<String?> = cloudDeviceList.map {
            it.label
        }.toMutableList().apply {
            add(getString(R.string.label_other))
        }

        val spinnerAdapter = ArrayAdapter(airpurifierActivity, android.R.layout.simple_spinner_item, deviceList)
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_custom_layout)
        binding.spDeviceListCmp.adapter = spinnerAdapter
        binding.spDeviceListCmp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // With three devices, positions 0 to 2 pick a device and position 3 ("Other")
                // yields null.
                mSelectedDevice = if (position < cloudDeviceList.size) cloudDeviceList[position] else null
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Falls back in order: the existing label, then apSsid, then a value that depends on
     * mobileMode. A null device id or an id of any length other than 17 gives an empty label in
     * cloud mode. Direct mode always yields a single space.
     */
    private fun prepareDeviceLabel(cloudDevice: CloudDevice): String {

        if (!cloudDevice.label.isNullOrEmpty())
            return cloudDevice.label.toString()

        if (!cloudDevice.apSsid.isNullOrEmpty())
            return cloudDevice.apSsid.toString()

        when (mobileMode) {
            Mode.CLOUD_MODE -> {
                // Devices with a 17-character id are labelled by the last four characters of the id
                with(cloudDevice.deviceId ?: return "") {
                    // For example, a 17-character id ending in "A1B2" becomes "CAP41_A1B2".
                    if (length == 17)
                        return "CAP41_${substring(length - 4)}"
                    else
                        return ""
                }
            }
            Mode.DIRECT_MODE -> {
                return " "
            }
            else -> {
                return ""
            }
        }
    }

    /**
     * Codes at or above TIME_OUT_ERROR_CODE are reported as a connectivity problem; lower codes
     * are reported as no devices found.
     */
    private fun onGetDeviceListError(errorCode: Int) {
        if (errorCode >= TIME_OUT_ERROR_CODE) {
            showSnack(getString(R.string.msg_pls_check_internet))
        } else {
            showSnack(getString(R.string.msg_no_device_fnd))
        }
    }

    /**
     * Checks only that each untrimmed field is non-empty; the 10-character minimum is enforced
     * only on click.
     */
    private fun validateUi() {
        if (!TextUtils.isEmpty(binding.edTxtComplType.text.toString()) &&
            !TextUtils.isEmpty(binding.edTxtAreaComp.text.toString())
        ) {
            binding.btnSubmitComplaint.isEnabled = true
            binding.btnSubmitComplaint.alpha = 1.0f
        } else {
            binding.btnSubmitComplaint.isEnabled = false
            binding.btnSubmitComplaint.alpha = 0.5f
        }
    }

    /**
     * Every message is shown through the host activity, anchored on this fragment's root view.
     */
    private fun showSnack(msg: String) {
        airpurifierActivity.showSnackBar(binding.root, msg)
    }
}
