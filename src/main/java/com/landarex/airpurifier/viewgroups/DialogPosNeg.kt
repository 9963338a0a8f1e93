/*
 * Builds a two-button confirmation dialog on an inflated layout that the back key or an outside
 * touch cannot dismiss. The constructor binds the views and creates the AlertDialog, then callers
 * set the title and message, attach a listener and use display and close. Button clicks only
 * notify the listener, which has to call close itself if the dialog should go away.
 */
package com.landarex.airpurifier.viewgroups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.landarex.airpurifier.R

class DialogPosNeg(context: Context) : AlertDialog.Builder(context) {

    private val viewNew = LayoutInflater.from(context).inflate(R.layout.dialog_pos_neg, null)
    private var alertDialog: AlertDialog? = null
    private var tvDialogTitle: TextView? = null
    private var tvDialogMessage: TextView? = null
    private var btnPositive: Button? = null
    private var btnNegative: Button? = null
    private var listener : DialogPosNegListener? = null

    interface DialogPosNegListener {

        fun onNegativeBtnClick()
        fun onPositiveBtnClick()
    }

    init {
        setView(viewNew)
        if (alertDialog == null) {
            build()
        }
    }

    fun addListener(listener: DialogPosNegListener) : DialogPosNeg {
        this.listener = listener
        return this
    }

    fun setTitle(title : String){
        // The view is bound during construction, so this succeeds whenever the layout holds that
        // id.
        tvDialogTitle!!.text =title
    }

    fun setMessage(message: String) {
        tvDialogMessage!!.text =message
    }



    override fun setView(view: View): AlertDialog.Builder {
        super.setView(view)
        // Set here so it is in place before create() in init builds the dialog.
        this.setCancelable(false)
        with(viewNew)
        {
            tvDialogTitle = findViewById(R.id.tv_dialog_title)
            tvDialogMessage = findViewById(R.id.tv_dialog_message)
            btnNegative = findViewById(R.id.btnNegative)
            btnPositive = findViewById(R.id.btnPositive)
        }
        listeners()
        return this
    }

    private fun build(): DialogPosNeg {

        alertDialog = create()

        return this
    }

    fun display() {
        if (!(alertDialog!!.isShowing)) {
            alertDialog!!.show()
        }
    }
    fun close() {
        // Skips the dismiss when the dialog is already hidden, so calling close twice is harmless.
        if (alertDialog != null && (alertDialog!!.isShowing)) {
            alertDialog!!.dismiss()
        }
    }


    /**
     * Both handlers read listener at click time, so addListener may come after construction, and
     * with no listener a click does nothing.
     */
    private fun listeners() {

        btnNegative?.setOnClickListener {
            listener?.onNegativeBtnClick()
        }

        btnPositive?.setOnClickListener {
            listener?.onPositiveBtnClick()
        }

    }

}
