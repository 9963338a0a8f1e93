/*
 * Runs the sign-in screen. The email and password fields enable the login button only while both
 * are non-empty, and pressing it checks the username length before asking the view model to log
 * in. Results return through LiveData observers: a login that yields a user id starts a profile
 * fetch with the same password, and a fetched profile closes this task and either broadcasts a
 * splash-close action or opens the cloud device list. A local receiver, registered in onCreate and
 * removed in onDestroy, finishes the screen when a logged-in broadcast arrives.
 */
package com.landarex.airpurifier.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.ACTION_CLOSE_SPLASH
import com.landarex.airpurifier.constant.ACTION_USER_LOGGED_IN
import com.landarex.airpurifier.constant.EXTRA_FROM_LOGIN
import com.landarex.airpurifier.constant.MIN_USERNAME_LEN
import com.landarex.airpurifier.constant.TIME_OUT_ERROR_CODE
import com.landarex.airpurifier.databinding.ActivityLoginBinding
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.ui.forgotpassword.ForgotPassActivity
import com.landarex.airpurifier.ui.forgotuser.ForgotUserActivity
import com.landarex.airpurifier.ui.home.cloud.DeviceListActivityCloud
import com.landarex.airpurifier.ui.register.RegisterActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private val viewModel: LoginViewModel by viewModels()
    private lateinit var binding: ActivityLoginBinding
    /**
     * True while the password is treated as masked. Only the show-password button flips it,
     * together with the input type and the icon.
     */
    private var mHidePwd = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read once here and captured by the profile observer, so it decides where navigate goes
        // after a successful profile fetch.
        val fromLaunch = intent.hasExtra(EXTRA_FROM_LOGIN)

        Glide
            .with(this)
            .load(R.drawable.login_bg)
            .fitCenter()
            .into(binding.imgLoginBg)

        // The button starts disabled and dimmed. validateUi turns it on once both fields hold
        // text.
        binding.btnLogin.isEnabled = false
        binding.btnLogin.alpha = 0.5f

        listeners()

        // Every observer uses this activity as its lifecycle owner, so results arrive only while
        // the screen is active.
        viewModel.showProgressLiveDta.observe(this) {
            if (it) {
                showProgress()
            } else {
                dismissProgress()
            }
        }

        viewModel.loginResultLiveData.observe(this) {
            when (it) {
                is LoginViewModel.LoginResult.Success -> {
                    onLoginSuccess(it.userAuth)
                }
                is LoginViewModel.LoginResult.Error -> {
                    onLoginError(it.errorCode)
                }
            }
        }

        viewModel.getProfileResultLiveData.observe(this) {
            when (it) {
                is LoginViewModel.GetUserProfileResult.Success -> {
                    onGetProfileSuccess(fromLaunch)
                }
                is LoginViewModel.GetUserProfileResult.Error -> {
                    onGetProfileError()
                }
            }
        }

        // setText fires the email TextWatcher, so a restored user id also reruns validateUi.
        viewModel.getUserIdLiveData.observe(this) {
            binding.edEmail.setText(it)
        }
        viewModel.getUserId()
        // This registration must stay paired with the unregister in onDestroy, or the receiver
        // would outlive the activity.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(loggedInBroadCast, IntentFilter().apply {
                this.addAction(ACTION_USER_LOGGED_IN)
            })
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loggedInBroadCast)
        super.onDestroy()
    }

    private fun listeners() {
        binding.imgBtnClose.setOnClickListener {
            finish()
        }
        binding.edEmail.setOnClickListener {
            // Posting defers the scroll until the pending click and layout work has run, so
            // fullScroll sees the current layout.
            binding.scrollLoginParent.post {
                binding.scrollLoginParent.fullScroll(View.FOCUS_DOWN)
            }
        }

        binding.edEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validateUi()
            }
        })
        binding.edPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validateUi()
            }
        })
        binding.btnShwPwd.setOnClickListener {
            // With an empty password the toggle does nothing, so mHidePwd and the icon stay as
            // they were.
            if (TextUtils.isEmpty(binding.edPassword.text.toString())) return@setOnClickListener
            if (mHidePwd) {
                binding.edPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                binding.edPassword.setSelection(binding.edPassword.text.length)
                binding.btnShwPwd.setImageResource(R.drawable.ic_hide_pwd)
                mHidePwd = false
            } else {
                binding.edPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.edPassword.setSelection(binding.edPassword.text?.length ?: 0)
                binding.btnShwPwd.setImageResource(R.drawable.ic_show_pwd)
                mHidePwd = true
            }
        }
        binding.btnLogin.setOnClickListener {
            hideKeyboard()
            loginUser()
        }
        binding.tvForgot.setOnClickListener {
            startActivity(Intent(this, ForgotPassActivity::class.java))
        }
        binding.tvForgotUser.setOnClickListener {
            startActivity(Intent(this, ForgotUserActivity::class.java))
        }
        binding.tvNewUser.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
    }

    private fun loginUser() {
        val username = binding.edEmail.text.toString()
        val pswd = binding.edPassword.text.toString()
        // A username shorter than MIN_USERNAME_LEN shows a message and sends no request.
        if (!validateUser(username)) return
        viewModel.login(username, pswd)
    }

    private fun onLoginError(errorCode: Int) {
        // Codes at or above TIME_OUT_ERROR_CODE are treated as connectivity failures and 404 as an
        // unknown user. Any other code, for example 401, goes to getStatusReason.
        val msg = if (errorCode >= TIME_OUT_ERROR_CODE) {
            getString(R.string.msg_pls_check_internet)
        } else if (errorCode == 404) {
            getString(R.string.msg_user_not_fnd)
        } else {
            getStatusReason(errorCode)
        }
        showSnackBar(binding.root, msg!!)
    }

    private fun onLoginSuccess(userAuth: UserAuth) {
        val userId = userAuth.userId
        // With no user id no profile request follows, so progress is dismissed here rather than by
        // the view model's own flow.
        if (userId != null) {
            // The password is read from the field again at this moment, so it is whatever the
            // field holds when the login result arrives.
            viewModel.getUserProfile(userId, binding.edPassword.text.toString())
        } else {
            viewModel.dismissProgress()
            showSnackBar(binding.root, getString(R.string.msg_could_not_fetch_user))
        }
    }

    private fun onGetProfileError() {
        showSnackBar(binding.root, getString(R.string.msg_could_not_fetch_user))
    }

    private fun onGetProfileSuccess(fromLaunch: Boolean) {
        navigate(fromLaunch)
    }

    private fun navigate(fromLaunch: Boolean) {
        // The task is finished first, and the broadcast or the new activity still goes out
        // afterwards from this context.
        finishAndRemoveTask()
        if (fromLaunch) {
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent(ACTION_CLOSE_SPLASH))
        } else {
            startActivity(Intent(this, DeviceListActivityCloud::class.java))
        }
    }

    /**
     * Finishes this screen when ACTION_USER_LOGGED_IN is broadcast locally.
     */
    private val loggedInBroadCast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    private fun validateUi() {
        val username = binding.edEmail.text.toString()
        val pswd = binding.edPassword.text.toString()
        // For example, email "anna" with an empty password leaves the button disabled at 0.5
        // alpha. Once both fields have text it is enabled at full opacity.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pswd)
        ) {
            binding.btnLogin.isEnabled = false
            binding.btnLogin.alpha = 0.5f
        } else {
            binding.btnLogin.isEnabled = true
            binding.btnLogin.alpha = 1f
        }
    }

    private fun validateUser(username: String): Boolean {
        // The check uses a strict comparison, so a username exactly MIN_USERNAME_LEN long passes.
        if (username.length < MIN_USERNAME_LEN) {
            showSnackBar(binding.root, getString(R.string.msg_req_usr_name))
            return false
        }
        return true
    }
}
