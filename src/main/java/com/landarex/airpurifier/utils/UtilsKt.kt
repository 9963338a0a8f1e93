@file:JvmName("UtilsKt")

package com.landarex.airpurifier.utils

import java.util.Locale

import kotlin.text.titlecase

fun String.toCapitalize(): String {
    return if (this.isNotEmpty()) {
        // Only the first character changes: "über" becomes "Über".
        this.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
    } else {
        this
    }
}
