/*
 * Hides the soft keyboard for an activity, using the focused view's window token, or a new view's
 * when nothing has focus.
 */
package com.landarex.airpurifier.utils

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardUtil {
    companion object {
        /**
         * Hide keyboard from the screen
         * @param activity current activity
         */
        fun hideKeyboard(activity: Activity?) {
            val inputMethodManager = activity?.getSystemService(InputMethodManager::class.java)
            val view = activity?.currentFocus ?: View(activity)
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
