/*
 * Builds an information dialog from an inflated layout and offers setters for its title and body
 * text. Construction inflates the layout, binds the views in setView and creates the AlertDialog
 * at once, so callers then set text, attach a listener and call display or close.
 */
package com.landarex.airpurifier.viewgroups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.landarex.airpurifier.R

class DialogAirFact(private val mContext: Context,  themeResId: Int):
    AlertDialog.Builder(mContext, themeResId) {
    /**
     * Inflated once per instance, and the created dialog shows these same views, so text set after
     * construction still appears.
     */
    private val viewNew = LayoutInflater.from(mContext).inflate(R.layout.layout_air_factors, null)
    private var alertDialog: AlertDialog? = null
    private var listener: DialogPosNegListener? = null
    private var tvhealthInfovalue: TextView? = null
    private var tvDialogTitleValue: TextView? = null
    private var btnDone: Button? = null

    interface DialogPosNegListener {
        fun onPositiveBtnClick()
    }

    init {
        setView(viewNew)
        if (alertDialog == null) {
            // alertDialog is always null at this point, so the dialog is created during
            // construction and builder settings made later do not reach it.
            build()
        }
    }

    fun addListener(listener: DialogPosNegListener): DialogAirFact {
        this.listener = listener
        return this
    }

    /**
     * Writes to the same text view as setPrecautionMsg, so whichever of the two runs last is what
     * is shown.
     */
    fun setEffectMsg(title: String) {
        tvhealthInfovalue?.text = title

    }

    fun setPrecautionMsg(message: String) {
        tvhealthInfovalue?.text = message
    }

    fun setTitle(message: String) {
        tvDialogTitleValue?.text = message

    }

    override fun setView(view: View): AlertDialog.Builder {
        super.setView(view)

        with(viewNew)
        {
            tvhealthInfovalue = findViewById(R.id.tvhealthInfovalue)
            tvDialogTitleValue = findViewById(R.id.tv_dialog_titleValue)
            btnDone = findViewById(R.id.btn_air_fact_done)
        }
        listeners()
        return this
    }

    private fun build(): DialogAirFact {

        alertDialog = create()

        return this
    }

    fun display() {
        if (!(alertDialog!!.isShowing)) {
            alertDialog!!.show()
        }
    }

    fun close() {
        if (alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
    }


    private fun listeners() {

        // The listener is read at click time, so one attached after construction is still called.
        btnDone?.setOnClickListener {
            listener?.onPositiveBtnClick()
        }

    }

}
