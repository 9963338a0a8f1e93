/*
 * Small helpers for number formatting, a density-based size adjustment and sign-up input checks,
 * plus a String extension that title-cases a leading lowercase letter.
 */
package com.landarex.airpurifier.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.Patterns

import com.landarex.airpurifier.R

import java.text.DecimalFormat
import java.util.Locale
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic
import kotlin.text.titlecase

object Utils {

    /**
     * Null counts as 0.0; flooring rounds down, so 12.9 gives 12 and -0.5 gives -1.
     */
    fun floorToInt(pmLevel: Float?): Int = Math.floor(pmLevel?.toDouble() ?: 0.0).toInt()

    @JvmStatic
    fun fmtDecimalPoint(value: Float): String = DecimalFormat("#.##").format(value) ?: ""

    @JvmStatic
    fun getLowerDeviceDelta(context: Context): Int {
        // Only low and TV densities get the dimension in pixels, truncated to Int; every other
        // density gets 0.
        return when (context.resources.displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW, DisplayMetrics.DENSITY_TV -> context.resources.getDimension(R.dimen.lower_dev_delta)
            else -> 0f
        }.toInt()
    }

    fun containsSpace(input: String): Boolean {
        return input.contains(" ")
    }

    /**
     * Rejects null, empty, space-containing or under-8 input; otherwise it needs a letter and a
     * digit, so "abcdefg1" passes and "abcdefgh" fails.
     */
    fun isValidPassword(password: String?): Boolean {
        password?.let {
            if (password.isEmpty() || containsSpace(password) || password.length < 8) {
                return false
            }
            // Lowercasing first lets an uppercase ASCII letter pass the [a-z] check.
            if (!Pattern.compile(".*[a-z].*").matcher(password.lowercase(Locale.ROOT)).matches()) {
                return false
            }
            return Pattern.compile(
                ".*[0-9].*",
                Pattern.CASE_INSENSITIVE
            ).matcher(password).matches()
        } ?: return false
    }

    fun confirmPwdValid(pwd: String, confirmPwd: String): Boolean {
        return pwd == confirmPwd
    }

    fun isEmailId(emailId: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(emailId).matches()
    }
}

fun String.toCapitalize(): String {
    return if (this.isNotEmpty()) {
        // "hello" becomes "Hello"; a leading uppercase letter or digit is left as is.
        this.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
    } else {
        this
    }
}
