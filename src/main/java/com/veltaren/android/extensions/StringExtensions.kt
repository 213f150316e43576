/*
 * String helpers for blank-to-null mapping and locale-aware capitalization.
 */
package com.veltaren.android.extensions

import java.util.Locale

fun String?.nullIfBlank(): String? {
    return this.takeUnless { it.isNullOrBlank() }
}

/**
 * Only a lowercase first letter changes: "abc" becomes "Abc".
 */
fun String.capitalize(locale: Locale): String {
    return if (isNotEmpty() && this[0].isLowerCase()) {
        this.substring(0, 1).uppercase(locale) + this.substring(1)
    } else {
        this
    }
}
