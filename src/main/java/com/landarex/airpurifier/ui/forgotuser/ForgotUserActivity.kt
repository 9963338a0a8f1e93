/*
 * Screen for requesting a forgotten username by email. A click on the send button checks
 * connectivity, trims and validates the email, then passes it to
 * ForgotUserViewModel.forgotUsername. The activity reacts to the two LiveData streams that view
 * model publishes: the progress flag shows or hides the progress indicator, and the result shows
 * either a confirmation snackbar and dialog, or a snackbar with the error's status reason. Both
 * observers are registered in onCreate before the click listener exists, so every request's
 * outcome has a subscriber.
 */
package com.landarex.airpurifier.ui.forgotuser

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.landarex.airpurifier.R
import com.landarex.airpurifier.databinding.ActivityForgotUserBinding
import com.landarex.airpurifier.utils.NetworkUtil
import com.landarex.airpurifier.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForgotUserActivity : Hilt_ForgotUserActivity() {
    private lateinit var binding: ActivityForgotUserBinding
    /**
     * Scoped to this activity, so it outlives configuration changes, and the observers below get
     * the last stored values again when the activity is recreated.
     */
    private val viewModel: ForgotUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarForgotuser)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar's up arrow goes through the back dispatcher, so it acts the same as the
        // system back action.
        binding.toolbarForgotuser.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        viewModel.showProgressLiveDta.observe(this) {
            if (it) showProgress() else dismissProgress()
        }
        viewModel.forgotUserResult.observe(this) {
            // Success is a data object, so equality is enough to match it, while Error carries a
            // code and is matched by type.
            if (it == ForgotUserViewModel.ForgotUserResult.Success) {
                showSnackBar(binding.root, getString(R.string.msg_email_sentto_reg_email))
                showAlertDialog()
            } else if (it is ForgotUserViewModel.ForgotUserResult.Error) {
                val statusReason = getStatusReason(it.errorCode)
                showSnackBar(binding.root, " $statusReason")
            }
        }
        listeners()
    }

    private fun listeners() {
        binding.btnSendEmail.setOnClickListener {
            hideKeyboard()
            // Connectivity is checked before the email, so an offline user sees only the
            // no-internet message, and the return skips the request.
            if (!NetworkUtil.isInternetAvailable()) {
                showSnackBar(binding.root, getString(R.string.msg_no_intrnt))
                return@setOnClickListener
            }
            val email = binding.edEmailId.text.toString().trim()
            // The trimmed text is checked for emptiness before its format, so input such as "   "
            // becomes "" and is rejected.
            if (!TextUtils.isEmpty(email) && Utils.isEmailId(email)) {
                viewModel.forgotUsername(email)
            } else {
                showSnackBar(binding.root, getString(R.string.msg_enter_valid_email_id))
            }
        }
    }

    private fun showAlertDialog() {
        // Because the dialog can't be cancelled, OK is its only exit, and OK then leaves this
        // screen through the back dispatcher.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.msg_email_sentto_reg_email))
            .setPositiveButton(getString(R.string.msg_ok)) { _, _ ->
                onBackPressedDispatcher.onBackPressed()
            }.setCancelable(false)
            .show()
    }
}
