/*
 * Guides a user through resetting a forgotten password in three steps: request an OTP for a
 * username, check the OTP, then submit a new password. Each button handler checks its input
 * locally and then calls a method on ForgotPassViewModel. The activity observes that view model's
 * LiveData results to change which views are shown or to show a snackbar. Two values carry state
 * between the steps: the trimmed username saved when the OTP is requested, and the token returned
 * by a successful OTP check. So the steps must run in order: send, then validate, then reset.
 */
package com.landarex.airpurifier.ui.forgotpassword

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.MIN_PASSWORD_LEN
import com.landarex.airpurifier.constant.MIN_USERNAME_LEN
import com.landarex.airpurifier.databinding.ActivityForgotPassBinding
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.utils.NetworkUtil
import com.landarex.airpurifier.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForgotPassActivity : Hilt_ForgotPassActivity() {

    private val viewModel: ForgotPassViewModel by viewModels()
    private lateinit var binding: ActivityForgotPassBinding
    /**
     * Set by generateNewOTP and later passed to both validateOtp and resetPassword; it stays null
     * until the first send attempt gets past the network check.
     */
    private var userNameEntered: String? = null

    /**
     * Empty until OTP validation succeeds; it then holds the token that resetPassword sends with
     * the new password.
     */
    private var mOtpToken: String = ""

    /**
     * True while the password field is masked; each tap on its toggle flips it in step with the
     * field's input type and icon.
     */
    private var mHideForPwd: Boolean = true
    private var mHideForPwdCnf: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarForgotpass)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarForgotpass.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The validate button starts dimmed and disabled; otpSentSuccessFul enables it once an OTP
        // has been sent.
        binding.btnOtpValidate.alpha = .5f
        binding.btnOtpValidate.isEnabled = false
        binding.otpMsg.visibility = View.INVISIBLE

        // Progress Live Data
        viewModel.showProgressLiveDta.observe(this) { show ->
            if (show) showProgress() else dismissProgress()
        }

        // Forgot Password result
        viewModel.forgotPwdResult.observe(this) { result ->
            when (result) {
                is ForgotPassViewModel.ForgotPwdResult.Success -> {
                    otpSentSuccessFul()
                }
                is ForgotPassViewModel.ForgotPwdResult.Error -> {
                    // An error code of 404 gets the invalid-user message; any other code hides the
                    // OTP hint and shows a generic send failure.
                    if (result.errorCode == 404) {
                        showSnackBar(binding.root, getString(R.string.msg_invalide_usrId))
                    } else {
                        binding.otpMsg.visibility = View.INVISIBLE
                        showSnackBar(binding.root, getString(R.string.msg_otp_failed))
                    }
                }
            }
        }

        // OTP validation result
        viewModel.otpValidateResult.observe(this) { result ->
            when (result) {
                is ForgotPassViewModel.OtpValidateResult.Success -> {
                    // The token is kept so the later reset request can prove the OTP was checked.
                    mOtpToken = result.otpToken

                    // Swaps the OTP panel for the new-password panel.
                    binding.lVotpValidation.visibility = View.GONE
                    binding.lVresetPass.visibility = View.VISIBLE
                }
                is ForgotPassViewModel.OtpValidateResult.Error -> {
                    showSnackBar(binding.root, getString(R.string.msg_otp_validation_failed))
                }
            }
        }

        // Reset Password result
        viewModel.resetPwdResult.observe(this) { result ->
            when (result) {
                is ForgotPassViewModel.ResetPwdResult.Success -> {
                    showSnackBar(binding.root, getString(R.string.msg_pwd_reset_succ))
                    // The dialog follows the snackbar and is the way off this screen.
                    showAlertDialog()
                }
                is ForgotPassViewModel.ResetPwdResult.Error -> {
                    showSnackBar(binding.root, getString(R.string.msg_pwd_reset_failed))
                }
            }
        }

        listeners()
    }

    private fun listeners() {

        // send OTP
        binding.btnOtpSend.setOnClickListener { generateNewOTP() }
        // Resend uses the same path as the first send, so it reads the username field again; that
        // field is hidden but still holds its text.
        binding.edResendOtp.setOnClickListener { generateNewOTP() }

        // otp validate
        binding.btnOtpValidate.setOnClickListener {
            hideKeyboard()
            validateOTP()
        }

        // password reset
        binding.btnReset.setOnClickListener {
            hideKeyboard()

            val pwd = binding.edPassword.text.toString()
            val pwdCnf = binding.edCnfPassword.text.toString()

            // The checks run in order and only the first failure is shown. For example, "ab cd"
            // with a different confirmation fails on the space check, not the mismatch check.
            if (pwd.length < MIN_PASSWORD_LEN) {
                showSnackBar(binding.root, getString(R.string.msg_req_reg_pwd))
            } else if (pwd.contains(" ") || pwdCnf.contains(" ")) {
                showSnackBar(binding.root, getString(R.string.msg_pwd_cant_b_space))
            } else if (pwd != pwdCnf) {
                showSnackBar(binding.root, getString(R.string.label_pwd_mismatch))
            } else if (!Utils.isValidPassword(pwd)) {
                showSnackBar(binding.root, getString(R.string.msg_pwd_nt_valid))
            } else {
                // The username and token saved in the earlier steps go to the view model along
                // with the new password.
                viewModel.resetPassword(userNameEntered ?: "", pwd, mOtpToken)
            }
        }

        // show / hide password toggles
        binding.btnShwForPwd.setOnClickListener {
            // An empty field ignores the toggle, so the flag and icon do not change.
            if (TextUtils.isEmpty(binding.edPassword.text.toString())) return@setOnClickListener
            if (mHideForPwd) {
                binding.edPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                binding.edPassword.setSelection(binding.edPassword.text?.length ?: 0)
                binding.btnShwForPwd.setImageResource(R.drawable.ic_hide_pwd_gray)
                mHideForPwd = false
            } else {
                // Sets the class and password variation again so the field is masked.
                binding.edPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.edPassword.setSelection(binding.edPassword.text?.length ?: 0)
                binding.btnShwForPwd.setImageResource(R.drawable.ic_show_pwd_gray)
                mHideForPwd = true
            }
        }

        binding.btnShwForCnf.setOnClickListener {
            // Works the same way as the first toggle, but for the confirmation field and its own
            // flag.
            if (TextUtils.isEmpty(binding.edCnfPassword.text.toString())) return@setOnClickListener
            if (mHideForPwdCnf) {
                binding.edCnfPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.edCnfPassword.setSelection(binding.edCnfPassword.text?.length ?: 0)
                binding.btnShwForCnf.setImageResource(R.drawable.ic_hide_pwd_gray)
                mHideForPwdCnf = false
            } else {
                binding.edCnfPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.edCnfPassword.setSelection(binding.edCnfPassword.text?.length ?: 0)
                binding.btnShwForCnf.setImageResource(R.drawable.ic_show_pwd_gray)
                mHideForPwdCnf = true
            }
        }
    }

    private fun generateNewOTP() {
        hideKeyboard()
        // Without a connection, no request is made and the saved username stays unchanged.
        if (!NetworkUtil.isInternetAvailable()) {
            showSnackBar(binding.root, getString(R.string.msg_no_intrnt))
            return
        }
        // Trimming happens before the checks, so a name of only spaces becomes empty and is
        // rejected.
        userNameEntered = binding.edUserName.text.toString().trim()
        if (userNameEntered.isNullOrEmpty() || (userNameEntered?.length ?: 0) < MIN_USERNAME_LEN) {
            showSnackBar(binding.root, getString(R.string.msg_req_usr_name))
            return
        }
        viewModel.forgotPwd(userNameEntered ?: "")
    }

    private fun otpSentSuccessFul() {
        // Shows the OTP input, resend link and hint, and hides the username entry so it cannot be
        // changed mid-flow.
        binding.edOtp.visibility = View.VISIBLE
        binding.edResendOtp.visibility = View.VISIBLE
        binding.btnOtpValidate.visibility = View.VISIBLE
        binding.otpMsg.visibility = View.VISIBLE

        binding.edUserName.visibility = View.GONE
        binding.btnOtpSend.visibility = View.GONE
        showSnackBar(binding.root, getString(R.string.msg_otp_sent))
        binding.btnOtpValidate.alpha = 1f
        binding.btnOtpValidate.isEnabled = true
    }

    private fun validateOTP() {
        val enteredOTP = binding.edOtp.text.toString().trim()
        // Needs exactly six characters after trimming: "12345" is rejected and " 123456 " passes
        // as "123456".
        if (enteredOTP.length != 6) {
            showSnackBar(binding.root, getString(R.string.msg_entr_otp))
            return
        }
        viewModel.validateOtp(userNameEntered, enteredOTP)
    }

    private fun showAlertDialog() {
        // The dialog cannot be cancelled, so the user must tap OK, which sends a back press to
        // leave the screen.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.msg_pwd_reset_succ))
            .setPositiveButton(getString(R.string.msg_ok)) { _, _ -> onBackPressedDispatcher.onBackPressed() }
            .setCancelable(false)
            .show()
    }
}
