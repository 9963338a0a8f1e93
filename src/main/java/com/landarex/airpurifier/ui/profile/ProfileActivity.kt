/*
 * Shows the user's profile and lets them edit first name, phone and email. onCreate sets up the
 * toolbar and button, observes the view model's progress, update-result and profile LiveData, then
 * requests the profile. Each profile emission is cached in userProfile and copied into the fields.
 * The update button checks connectivity and field rules, then sends a ProfileUpdate built from the
 * typed values and the cached profile. On success the cached profile is patched and given back to
 * the view model to save.
 */
package com.landarex.airpurifier.ui.profile

import android.os.Bundle
import androidx.activity.viewModels
import com.landarex.airpurifier.R
import com.landarex.airpurifier.databinding.ActivityProfileBinding
import com.landarex.airpurifier.models.ProfileUpdate
import com.landarex.airpurifier.models.UserProfile
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.utils.NetworkUtil
import com.landarex.airpurifier.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {
    private lateinit var binding: ActivityProfileBinding
    /**
     * Latest profile from the view model; stays null until the first emission, and both the button
     * handler and the success handler read it.
     */
    private var userProfile: UserProfile? = null

    private val viewModel: ProfileViewModel by viewModels ()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        listeners()

        viewModel.showProgressLiveDta.observe(this) {
            if (it) showProgress() else dismissProgress()
        }

        viewModel.updateUserResult.observe(this) { result ->
            when (result) {
                is ProfileViewModel.UpdateUserResult.Success -> onUpdateProfileSuccess(result.profileUpdate)
                is ProfileViewModel.UpdateUserResult.Error -> onUpdateProfileError(result.errorCode)
            }
        }
        viewModel.userProfileLiveData.observe(this) {
            userProfile = it
            supportActionBar?.title = userProfile?.username ?: ""
            if (userProfile?.lastName == null) {
                userProfile?.lastName = "none"
            }
            binding.contentProfile.tvEmail.setText(userProfile?.email ?: "")
            binding.contentProfile.tvFirstName.setText(userProfile?.firstName ?: "")
            binding.contentProfile.tvPhone.setText(userProfile?.phoneNo ?: "")
        }

        // Starts the load whose result arrives through userProfileLiveData above.
        viewModel.getUserProfile()
    }

    private fun listeners() {
        binding.contentProfile.btnUpdateUser.setOnClickListener {
            hideKeyboard()

            // Connectivity is checked before the fields, so no field message appears while
            // offline.
            if(!NetworkUtil.isInternetAvailable()) {
                showSnackBar(binding.root, getString(R.string.msg_no_intrnt))
                return@setOnClickListener
            }
            val firstName = binding.contentProfile.tvFirstName.text.toString()
            val phoneNo = binding.contentProfile.tvPhone.text.toString()
            val email = binding.contentProfile.tvEmail.text.toString()

            // The checks stop at the first failure, for example "Al" (2 characters) fails here
            // whatever the phone holds. A 10-digit phone passes and a 9-digit one fails.
            if (firstName.length < 3) {
                showSnackBar(binding.root, getString(R.string.msg_first_cant_b_empty))
                return@setOnClickListener
            }
            else if (phoneNo.length < 10) {
                showSnackBar(binding.root, getString(R.string.msg_phone_cant_b_empty_10dig))
                return@setOnClickListener
            } else if (!Utils.isEmailId(email)) {
                showSnackBar(binding.root, getString(R.string.msg_enter_valid_email_id))
                return@setOnClickListener
            }

            // The last name is not editable here and is taken from the cached profile. If no
            // profile has loaded yet, the userId is null.
            val update = ProfileUpdate(firstName, userProfile?.lastName,email, phoneNo)
            viewModel.updateUser(userProfile?.userId, update)
        }
    }

    private fun onUpdateProfileSuccess(response: ProfileUpdate) {

        // Copies the returned values, not the typed text, into the cached profile before saving
        // it. Without a loaded profile, only the failure message is shown.
        userProfile?.let {
            it.firstName = response.firstName
            it.lastName = response.lastName
            it.email = response.email
            it.phoneNo = response.phoneNo

            viewModel.saveUserProfile(it)
            showSnackBar(binding.root, getString(R.string.msg_user_updt_suc))
        } ?: run {
            showSnackBar(binding.root, getString(R.string.msg_prof_failed_failed))
        }
    }

    private fun onUpdateProfileError(errorCode: Int) {
        // Adds the text that getStatusReason gives for the code after the generic failure message.
        val reason: String = getStatusReason(errorCode)
        showSnackBar(binding.root, "${getString(R.string.msg_update_failed)} $reason")
    }


}
