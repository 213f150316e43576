package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences

/** Stand-in for the SDK's preferences getter used by the SDK events locator: the core preferences. */
fun getSharedPreferences(): SharedPreferences? = sharedPreferences
