/*
 * Runs the sign-up screen. It reads the form fields, checks them locally, and asks LoginViewModel
 * to register the user. The activity watches three LiveData streams from that view model:
 * progress, register result and login result. A successful register result starts an automatic
 * login with the same username and password. A successful login sends two local broadcasts, opens
 * the device list and closes this screen. A failed login shows a message and also closes the
 * screen.
 */
package com.landarex.airpurifier.ui.register

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.ACTION_CLOSE_SPLASH
import com.landarex.airpurifier.constant.ACTION_USER_LOGGED_IN
import com.landarex.airpurifier.constant.MIN_PASSWORD_LEN
import com.landarex.airpurifier.constant.MIN_USERNAME_LEN
import com.landarex.airpurifier.constant.TIME_OUT_ERROR_CODE
import com.landarex.airpurifier.databinding.ActivityRegisterBinding
import com.landarex.airpurifier.models.UserProfile
import com.landarex.airpurifier.ui.home.cloud.DeviceListActivityCloud
import com.landarex.airpurifier.ui.login.LoginViewModel
import com.landarex.airpurifier.utils.NetworkUtil
import com.landarex.airpurifier.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisterActivity : Hilt_RegisterActivity() {

    private lateinit var binding: ActivityRegisterBinding
    /**
     * One view model instance handles both registerUser and login, so the register-result observer
     * can chain straight into the login-result observer.
     */
    private val viewModel: LoginViewModel by viewModels()
    /**
     * True while the password field is masked; the eye button flips it. The confirm field keeps
     * its own flag in mHidePwdCnf.
     */
    private var mHidePwd = true
    private var mHidePwdCnf = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Glide.with(this)
                .load(R.drawable.signup_bg)
                .fitCenter()
                .into(binding.imgSignupBg)
        listeners()
        // A true value shows the progress indicator and a false value dismisses it.
        viewModel.showProgressLiveDta.observe(this, {
            if (it) {
                showProgress()
            } else {
                dismissProgress()
            }
        })
        // Only the Success and Error subtypes are handled; any other value is ignored.
        viewModel.registerUserResult.observe(this, {
            if (it is LoginViewModel.RegisterUserResult.Success) {
                onRegisterUserSuccess(it.userProfile)
            } else if (it is LoginViewModel.RegisterUserResult.Error) {
                onRegisterUserError(it.errorCode, it.conflictCode)
            }
        })
        // Login results only arrive here after onRegisterUserSuccess has called login.
        viewModel.loginResultLiveData.observe(this, {
            if (it is LoginViewModel.LoginResult.Success) {
                onLoginSuccess()
            } else if (it is LoginViewModel.LoginResult.Error) {
                onLoginError(it.errorCode)
            }
        })
    }

    private fun listeners() {
        binding.imgBtnClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnRegister.setOnClickListener { userRegistration() }
        binding.btnShwPwdReg.setOnClickListener {
            // With an empty field the tap does nothing, so the flag, icon and input type stay in
            // step.
            if (TextUtils.isEmpty(binding.edPassword.text.toString())) return@setOnClickListener
            if (mHidePwd) {
                binding.edPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                // After inputType is replaced, setSelection puts the cursor back at the end of the
                // text.
                binding.edPassword.setSelection(binding.edPassword.text!!.length)
                binding.btnShwPwdReg.setImageResource(R.drawable.ic_hide_pwd)
                mHidePwd = false
            } else {
                // Masking sets the text class together with the password variation, while the
                // reveal branch sets only the visible-password variation.
                binding.edPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.edPassword.setSelection(binding.edPassword.text?.length ?: 0)
                binding.btnShwPwdReg.setImageResource(R.drawable.ic_show_pwd)
                mHidePwd = true
            }
        }

        binding.btnShwPwdCnf.setOnClickListener {
            // Same toggle as above, applied to the confirm field and driven by mHidePwdCnf.
            if (TextUtils.isEmpty(binding.edCnfPassword.text.toString())) return@setOnClickListener
            if (mHidePwdCnf) {
                binding.edCnfPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.edCnfPassword.setSelection(binding.edCnfPassword.text!!.length)
                binding.btnShwPwdCnf.setImageResource(R.drawable.ic_hide_pwd)
                mHidePwdCnf = false
            } else {
                binding.edCnfPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.edCnfPassword.setSelection(binding.edCnfPassword.text?.length ?: 0)
                binding.btnShwPwdCnf.setImageResource(R.drawable.ic_show_pwd)
                mHidePwdCnf = true
            }
        }
    }

    private fun userRegistration() {
        // The network check runs before validation, so an offline user sees the no-internet
        // message even when the form has errors.
        hideKeyboard()
        if (!NetworkUtil.isInternetAvailable()) {
            showSnackBar(binding.root, getString(R.string.msg_no_intrnt))
            return
        }
        // A null result means validateUser has already shown its own error message.
        val userProfile = validateUser()
        if (userProfile != null) {
            viewModel.registerUser(userProfile)
        }
    }

    private fun onRegisterUserError(errorCode: Int, conflictCode: String?) {
        // A conflict code takes priority over the numeric error code when choosing the message.
        val msg = if (conflictCode != null) {
            getConflictMessage(conflictCode)
        } else {
            getStatusReason(errorCode)
        }
        showSnackBar(binding.root, msg)
    }

    private fun onRegisterUserSuccess(userProfile: UserProfile) {
        // The automatic login reuses the plain password stored in the profile that was just
        // submitted.
        viewModel.login(userProfile.username, userProfile.password)
    }

    private fun onLoginError(errorCode: Int) {
        // Codes at or above TIME_OUT_ERROR_CODE get the check-internet message. Any lower code
        // gets the auto-login-failed text followed by its status reason. In both cases finish()
        // then closes this screen.
        val msg: String = if (errorCode >= TIME_OUT_ERROR_CODE) getString(R.string.msg_pls_check_internet) else {
            val errMsg = getStatusReason(errorCode)
            "${getString(R.string.msg_auto_login_failed)} $errMsg"
        }
        showSnackBar(binding.root, msg)
        finish()
    }

    private fun onLoginSuccess() {
        // Progress is dismissed here before navigation leaves the screen.
        viewModel.dismissProgress()
        navigate()
    }

    private fun navigate() {
        // The login broadcast goes out first, then the splash-close broadcast. Only receivers
        // registered with LocalBroadcastManager in this process get them.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent(ACTION_USER_LOGGED_IN))
        //close the splash screen
        val intent = Intent(ACTION_CLOSE_SPLASH)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        //navigate to dashboard
        startActivity(Intent(this, DeviceListActivityCloud::class.java))
        finish()
    }

    /**
     * Maps the server's conflict codes to user messages. An unknown code falls back to the literal
     * text "Conflict message".
     */
    private fun getConflictMessage(conflictCode: String): String {
        return when (conflictCode) {
            "1000" -> getString(R.string.msg_username_exists)
            "1001" -> getString(R.string.msg_email_id_exists)
            "1002" -> getString(R.string.msg_phone_no_exists)
            else -> "Conflict message"
        }
    }

    /**
     * The checks run in order and the first failing rule sets the message. For example, a username
     * of "ab cd" that meets MIN_USERNAME_LEN fails on the space rule before the first name is
     * checked.
     */
    private fun validateUser(): UserProfile? {

        val userName = binding.edUserName.text.toString()
        val firstName = binding.edFName.text.toString()
        // The last name is the fixed text "None", not a form field, and it is sent as part of the
        // profile.
        val lastName = "None"
        val email = binding.edEmail.text.toString()
        val mobile = binding.edMobile.text.toString()
        val password = binding.edPassword.text.toString()
        val cnfPassword = binding.edCnfPassword.text.toString()

        /* --validation checks--*/
        val errorMsg = when {
            TextUtils.isEmpty(userName) || userName.length < MIN_USERNAME_LEN -> {
                getString(R.string.msg_req_usr_name)
            }
            Utils.containsSpace(userName) -> {
                getString(R.string.msg_no_spaces_allowed_in_username)
            }

            // The first name needs at least 3 characters.
            TextUtils.isEmpty(firstName) || firstName.length < 3 -> {
                getString(R.string.msg_first_cant_b_empty)
            }
            TextUtils.isEmpty(lastName) -> {
                getString(R.string.msg_lst_name_cant_b_empty)
            }
            TextUtils.isEmpty(email) || (!Utils.isEmailId(email)) -> {
                getString(R.string.msg_enter_valid_email_id)
            }
            // The mobile field is only checked for a length of at least 10 characters; there is no
            // upper limit or digit check here.
            TextUtils.isEmpty(mobile) || mobile.length < 10 -> {
                getString(R.string.msg_phone_cant_b_empty_10dig)
            }
            // An empty password gets its own message, separate from the too-short case below.
            TextUtils.isEmpty(password) -> {
                getString(R.string.msg_passwrod_cant_b_empty_8dig)
            }
            password.length < MIN_PASSWORD_LEN -> {
                getString(R.string.msg_req_reg_pwd)
            }
            !Utils.isValidPassword(password) -> {
                getString(R.string.msg_pwd_nt_valid)
            }

            // The space check runs only after the password has passed isValidPassword.
            Utils.containsSpace(password) -> {
                getString(R.string.msg_pwd_cant_b_space)
            }
            // The confirm field is compared last, so a mismatch is only reported once every other
            // field is valid.
            !Utils.confirmPwdValid(password, cnfPassword) -> {
                getString(R.string.label_pwd_mismatch)
            }
            else -> {
                //all the input fields are valid
                null
            }
        }

        if (errorMsg != null) {
            showSnackBar(binding.root, errorMsg)
            return null
        }

        // The profile is built only after every rule has passed; the caller gets null in all other
        // cases.
        val userProfile = UserProfile().apply {
            this.firstName = firstName
            this.lastName = lastName
            this.username = userName
            this.password = password
            this.email = email
            this.phoneNo = mobile
        }
        return userProfile
    }
}
