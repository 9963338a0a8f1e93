/*
 * Base activity that sends progress-dialog and snackbar calls to one lazily built UiUtil and turns
 * HTTP-style status codes into localized messages.
 */
package com.landarex.airpurifier.ui

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.landarex.airpurifier.R
import com.landarex.airpurifier.utils.KeyboardUtil
import com.google.android.material.snackbar.Snackbar

open class AirpurifierActivity : AppCompatActivity() {

    private val tag = javaClass.simpleName
    /**
     * Created on first use, which also builds the progress dialog, because UiUtil creates it in
     * its init block.
     */
    private val uiUtil: UiUtil by lazy { UiUtil(this) }

    fun showProgress() =
        uiUtil.showProgress()

    fun dismissProgress() =
        uiUtil.dismissProgress()

    fun showSnackBar(rootView: View, msg: String, duration: Int = Snackbar.LENGTH_LONG) =
        uiUtil.showSnack(rootView, msg, duration)

    fun showSnackAction(
        view: View,
        message: String,
        actionText: String,
        actionListener: View.OnClickListener
    ) = uiUtil.showSnackAction(view, message, actionText, actionListener)

    fun dismissSnackBar() = uiUtil.dismissSnack()

    /**
     * Any code not listed, such as 403 or 503, falls back to the generic try-again message.
     */
    protected fun getStatusReason(errorCode: Int): String =
        when (errorCode) {
            400 -> getString(R.string.msg_req_rej)
            401 -> getString(R.string.msg_unauth)
            404 -> getString(R.string.msg_email_not_fnd)
            409 -> getString(R.string.msg_user_exists)
            500 -> getString(R.string.msg_srvr_err)
            else -> getString(R.string.msg_tryl_ater)
        }

    fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(this)
    }

}
