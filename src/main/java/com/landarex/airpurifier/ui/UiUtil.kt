/*
 * Holds one progress dialog, built at construction, and the most recently made snackbar, so the
 * show and dismiss calls act on those same instances.
 */
package com.landarex.airpurifier.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.landarex.airpurifier.R
import com.google.android.material.snackbar.Snackbar

class UiUtil(private val context: Context) {

    /**
     * Replaced on every show, so dismissSnack closes only the latest snackbar.
     */
    private var mySnackBar: Snackbar? = null

    private var progressDialog: AlertDialog? = null

    init { createDialog() }

    fun showSnack(rootView: View, message: String, showTime: Int) {
        mySnackBar = Snackbar.make(rootView, message, showTime)
        mySnackBar?.show()
    }

    fun showSnackAction(
        view: View,
        message: String,
        actionText: String,
        actionListener: View.OnClickListener
    ) {
        // Indefinite length keeps the snackbar up until its action is tapped or it is dismissed.
        mySnackBar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        mySnackBar?.setAction(actionText, actionListener)
        mySnackBar?.setActionTextColor(Color.GREEN)
        mySnackBar?.show()
    }

    fun dismissSnack() {
        mySnackBar?.dismiss()
    }


    fun showProgress() {
        // The isShowing check keeps a repeated call from showing an already open dialog again.
        if(progressDialog != null && !progressDialog!!.isShowing)
            progressDialog?.show()
    }

    fun dismissProgress() {
        if(progressDialog != null && progressDialog!!.isShowing)
            progressDialog?.dismiss()
    }

    private fun createDialog(){
        // Not cancelable, so back presses and outside taps cannot close it, and it must be
        // dismissed in code.
        progressDialog = AlertDialog.Builder(
            context,
            R.style.TranspDialog
        ).setView(
            LayoutInflater.from(context).inflate(
                R.layout.dialog_progress,
                null
            )
        ).setCancelable(false).create()
    }


}
