package com.veltaren.android.core.util

import android.content.SharedPreferences

/**
 * Holds the secure preferences file the application opens at start.
 */
object InternalSecurePreferences {
    @JvmStatic
    var sharedPreferences: SharedPreferences? = null
}
