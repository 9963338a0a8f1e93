/*
 * Lets the user pick which cached air purifier device is used for Google Home or Alexa voice
 * control, and shows whether the account is linked to that assistant. onViewCreated reads the
 * voice type and cached device list from the arguments. It sets up the list and the button,
 * observes the view model results, and then requests user auth. Each auth emission calls
 * fetchVoiceEnbledDevice, which either replays the last successful result when offline or asks the
 * view model for the Google or Alexa setting. A successful fetch merges the cached devices with
 * the first API device to mark the selection. The button sends the selected device via
 * updateVoiceDevice, and the observed result drives the snackbar and the button progress.
 */
package com.landarex.airpurifier.ui.container.cloud.homeassistance

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.EXTRA_DEVICE_LIST
import com.landarex.airpurifier.constant.EXTRA_VOICE_TYPE
import com.landarex.airpurifier.databinding.FragmentHomeAssistanceBinding
import com.landarex.airpurifier.models.cloud.ApiResult
import com.landarex.airpurifier.models.cloud.VoiceDevice
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.ui.home.cloud.UserViewModel
import com.landarex.airpurifier.ui.home.core.DeviceListUI
import com.landarex.airpurifier.ui.home.core.SideMenu
import com.landarex.airpurifier.utils.NetworkUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class HomeAssistanceFragment : Hilt_HomeAssistanceFragment(), AdapterVoiceConfig.voiceHomeAssistSelectListner {

    /**
     * Set in onAttach, which casts the context, so any host other than AirpurifierActivity makes
     * the cast throw.
     */
    private lateinit var airpurifierActivity: AirpurifierActivity
    lateinit var binding: FragmentHomeAssistanceBinding
    /**
     * Both linked flags stay false until a successful fetch sets them; updateLinkedUI reads them
     * to pick the title.
     */
    private var isAlexaLinked: Boolean = false
    private var isGoogleLinked: Boolean = false
    private var adapterVoiceConfig: AdapterVoiceConfig? = null
    private val viewModel by viewModels<HomeAssistanceViewModel>()
    private val userViewModel by viewModels<UserViewModel>()

    /**
     * Null until userAuthLiveData emits, and passed unchanged to both the fetch and update calls.
     */
    private var mUserId: String? = null
    /**
     * Chooses the Google or Alexa fetch, the row type and the title text.
     */
    private lateinit var mVoiceType: SideMenu

    /**
     * Supplies every row shown; the API result only decides which row is selected.
     */
    private var mCachedDeviceList: ArrayList<DeviceListUI>? = null

    /**
     * Used only by resetButtonUI for its delay, which runs off the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.airpurifierActivity=context as AirpurifierActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {
        binding= FragmentHomeAssistanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // API 33 and above use the typed getSerializable, older levels the untyped one; if the
        // argument is missing, the cast of null to SideMenu throws.
        mVoiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(EXTRA_VOICE_TYPE, SideMenu::class.java)

        }else{
            arguments?.getSerializable(EXTRA_VOICE_TYPE)
        } as SideMenu

        mCachedDeviceList=arguments?.getParcelableArrayList(EXTRA_DEVICE_LIST)

        // The adapter must exist before the observers below can deliver results into it.
        initRecyclerView()
        listeners()

        // On success the button shows full progress and on error it shows -1; both paths return it
        // to 0 after 1.5 s via resetButtonUI.
        viewModel.updateVoiceDeviceResult.observe(viewLifecycleOwner) { result ->
            if (result == HomeAssistanceViewModel.UpdateVoiceDeviceResult.Success) {
                //api success
                showSnack(getString(R.string.msg_cntrl_updated))

                binding.imgBtnSetVoiceCmd.setProgress(100)
                binding.imgBtnSetVoiceCmd.setClickable(true)

                resetButtonUI()
            } else if (result == HomeAssistanceViewModel.UpdateVoiceDeviceResult.Error) {
                //api error
                binding.imgBtnSetVoiceCmd.setProgress(-1)
                showSnack(getString(R.string.msg_cntrl_failed))
                resetButtonUI()
            }
        }

        viewModel.getVoiceDeviceResult.observe(viewLifecycleOwner) { result ->
            if (result is HomeAssistanceViewModel.GetVoiceDeviceResult.Success) {
                onGetDeviceResultSuccess(result.apiResult)
            } else if (result is HomeAssistanceViewModel.GetVoiceDeviceResult.Error) {
                onGetDeviceResultError(result.errorCode)
            }
        }

        // Every emission triggers a fetch, so a repeated auth value refetches the devices.
        userViewModel.userAuthLiveData.observe(viewLifecycleOwner) { value ->
            mUserId = value?.userId
            fetchVoiceEnbledDevice()
        }

        // Starts the chain: no device fetch happens until the auth value arrives.
        userViewModel.getUserAuth()

    }

    /**
     * The flags are updated before the title is refreshed; a null device list leaves the rows as
     * they were.
     */
    private fun onGetDeviceResultSuccess(apiResult: ApiResult) {
        isAlexaLinked = apiResult.alexaLinked
        isGoogleLinked = apiResult.googleHomeLinked
        updateLinkedUI()
        apiResult.voiceDevList?.let {
            onFetchResponse(it)
        }
    }

    /**
     * Builds one row per cached device and compares each with only the first API device. For
     * example, cached [A, B] and API [B] give row A unselected, typed from mVoiceType, and row B
     * selected with the API type.
     */
    private fun onFetchResponse(voiceDevList: List<VoiceDevice>) {

        var isAdapterUpdated = false

        if (!mCachedDeviceList.isNullOrEmpty()) {

            val newList = ArrayList<VoiceDevice>()

            val cacheListIterator = mCachedDeviceList?.iterator()

            // Only the first entry counts as the selected device; any further API entries are
            // ignored.
            val apiDevice = if(voiceDevList.isNotEmpty()){
                voiceDevList[0]
            }else{
                null
            }

            // The button is enabled only when the API reported at least one device.
            if (voiceDevList.isEmpty()) {
                binding.imgBtnSetVoiceCmd.isClickable = false
                binding.imgBtnSetVoiceCmd.isEnabled = false
            }else{
                binding.imgBtnSetVoiceCmd.isClickable = true
                binding.imgBtnSetVoiceCmd.isEnabled = true

            }

            cacheListIterator?.let {
                while (it.hasNext()) {
                    val cacheDevice = it.next()
                    val voiceDevice = VoiceDevice()

                    voiceDevice.type=apiDevice?.type
                    if(mVoiceType == SideMenu.VOICE_CNTRL_SETTING_GOOGLE) {
                        voiceDevice.type="googlehome"
                    }else{
                        voiceDevice.type="alexa"
                    }

                    voiceDevice.deviceLabel= cacheDevice.label
                    voiceDevice.deviceId = cacheDevice.deviceId

                    // A matching device id marks the row selected and swaps the voice-type default
                    // for the API type.
                    if (cacheDevice.deviceId == apiDevice?.deviceId) {
                        voiceDevice.deviceLabel= cacheDevice.label
                        voiceDevice.isSelected=true
                        voiceDevice.type=apiDevice?.type
                        voiceDevice.deviceId = cacheDevice.deviceId
                    }
                    newList.add(voiceDevice)
                }
            } ?: return

            // isAdapterUpdated becomes true only when the adapter exists and received the rows.
            adapterVoiceConfig?.let {
                it.update(newList)
                isAdapterUpdated = true
            }

        }

        // Reached with the flag false when the cached list is null or empty, so the inline "no
        // device" message is shown.
        if (!isAdapterUpdated) {
            showErrorMsg(getString(R.string.msg_no_device))
        }


    }

    /**
     * 404 and 500 each show their own message as a snackbar and inline. Other codes show the
     * fetch-failed message only when the cached list is non-null and empty; with a null cache they
     * show nothing.
     */
    private fun onGetDeviceResultError(errorCode: Int) {
        if (errorCode == 404) {
            showSnack(getString(R.string.msg_no_device_fnd))
            showErrorMsg(getString(R.string.msg_no_device_fnd))
        } else if (errorCode == 500) {

            showSnack(getString(R.string.msg_home_assist_failed))
            showErrorMsg(getString(R.string.msg_home_assist_failed))
        } else {
            if (mCachedDeviceList?.isEmpty() == true) {
                showSnack(getString(R.string.msg_cntrl_fetch_failed))
                showErrorMsg(getString(R.string.msg_cntrl_fetch_failed))
            }
        }
    }

    /**
     * Waits 1500 ms on the IO scope, then switches to Main because the button views must be
     * changed on the main thread.
     */
    private fun resetButtonUI() {
        coroutineScope.launch {
            delay(1500)

            withContext(Dispatchers.Main){

                binding.imgBtnSetVoiceCmd.setProgress(0)
                binding.imgBtnSetVoiceCmd.setClickable(true)

            }

        }
    }

    private fun listeners() {
        // The button starts unclickable until a row is selected or a fetch returns devices.
        binding.imgBtnSetVoiceCmd.setIndeterminateProgressMode(true)
        binding.imgBtnSetVoiceCmd.setClickable(false)
        // Checks connectivity first and then selection; updateDevice repeats the selection check
        // before calling the view model.
        binding.imgBtnSetVoiceCmd.setOnClickListener {

            if (!NetworkUtil.isInternetAvailable()) {
                showSnack(getString(R.string.msg_pls_check_internet))
                return@setOnClickListener
            }

            if (adapterVoiceConfig?.getSelectedDevice() == null) {
                showSnack(getString(R.string.msg_pls_slct_device))
                return@setOnClickListener
            }

            updateDevice()

        }
    }

    private fun initRecyclerView() {
        adapterVoiceConfig = AdapterVoiceConfig().apply {
            addListner(this@HomeAssistanceFragment)
        }

        binding.rvConfigList.layoutManager =
            LinearLayoutManager(airpurifierActivity, LinearLayoutManager.VERTICAL, false)
        binding.rvConfigList.adapter = adapterVoiceConfig

        binding.rvConfigList.addItemDecoration(
            DividerItemDecoration(
                airpurifierActivity,
                RecyclerView.VERTICAL
            )
        )

        (binding.rvConfigList.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations =
            false

    }

    /**
     * Picking any row re-enables the button.
     */
    override fun onVoiceDeviceSelection(voiceDevice: VoiceDevice) {
        binding.imgBtnSetVoiceCmd.setClickable(true)
        binding.imgBtnSetVoiceCmd.setEnabled(true)

    }

    private fun fetchVoiceEnbledDevice() {
        // Reuses the last successful result still held in the view model LiveData, if there is
        // one.
        val cacheVoiceDevices: List<VoiceDevice>? = (viewModel.getVoiceDeviceResult.value as? HomeAssistanceViewModel.GetVoiceDeviceResult.Success)?.apiResult?.voiceDevList

        // When offline with a non-empty previous result, it redraws from that result, refreshes
        // the title and warns, without calling the network.
        if (!NetworkUtil.isInternetAvailable() && cacheVoiceDevices != null && cacheVoiceDevices.isNotEmpty()) {
            //show cached devices
            onFetchResponse(cacheVoiceDevices)

            updateLinkedUI()

            showSnack(getString(R.string.msg_pls_check_internet))
            return
        }

        if (!NetworkUtil.isInternetAvailable() && cacheVoiceDevices != null && cacheVoiceDevices.isNotEmpty()) {
            //show cached devices
            onFetchResponse(cacheVoiceDevices)
            updateLinkedUI()

            showSnack(getString(R.string.msg_pls_check_internet))
            return
        }

        // When offline with no previous devices, the warning is shown both as a snackbar and
        // inline.
        if (!NetworkUtil.isInternetAvailable()){
            showSnack(getString(R.string.msg_pls_check_internet))
            showErrorMsg(getString(R.string.msg_pls_check_internet))
            return
        }


        // mUserId may still be null here if the auth value carried no user.
        if (mVoiceType == SideMenu.VOICE_CNTRL_SETTING_GOOGLE) {
            viewModel.getVoiceSettingGoogle(mUserId)
        } else {
            viewModel.getVoiceSettingAlexa(mUserId)
        }
    }

    private fun updateDevice() {

        val selectedDevice = adapterVoiceConfig?.getSelectedDevice()

        if (selectedDevice != null) {
            viewModel.updateVoiceDevice(mUserId, selectedDevice)

        } else {
            showSnack(getString(R.string.msg_pls_slct_device))
        }
    }

    private fun updateLinkedUI() {

        // The title follows the voice type and whether the account is linked to that assistant.
        if (mVoiceType == SideMenu.VOICE_CNTRL_SETTING_GOOGLE){
            binding.tvTitleLinking.text = getString(if (isGoogleLinked) R.string.msg_ur_google_hme_linked else R.string.msg_ur_google_hme_not_linked)

        }else{
            binding.tvTitleLinking.text = getString(if (isAlexaLinked) R.string.msg_ur_alexa_linked else R.string.msg_ur_alexa_not_linked)
        }
    }

    /**
     * Makes the inline error visible; nothing in this class hides it again.
     */
    private fun showErrorMsg(error: String) {
        binding.tvErrorVoiceAssitants.text = error
        binding.tvErrorVoiceAssitants.visibility = View.VISIBLE
    }

    /**
     * Delegates to the host activity, anchored on this fragment's root view.
     */
    fun showSnack(msg: String){
        airpurifierActivity.showSnackBar(binding.root,msg)
    }

}
