/*
 * Read typed fragment arguments, returning the given default when the arguments Bundle is null or
 * lacks the key.
 */
package com.veltaren.android.extensions

import android.support.v4.app.Fragment

fun Fragment.getStringArgument(key: String, defaultValue: String): String {
    return arguments?.getString(key, defaultValue) ?: defaultValue
}

fun Fragment.getLongArgument(key: String, default: Long): Long {
    return arguments?.getLong(key, default) ?: default
}

fun Fragment.getBooleanArgument(key: String, default: Boolean): Boolean {
    return arguments?.getBoolean(key, default) ?: default
}
