package com.veltaren.android

import android.content.Context
import android.content.Intent

/** The app's top-level screens, as each build flavour defines them. */
interface AppNavigator {
    fun getMainActivityIntent(context: Context): Intent
    fun getLoginActivityIntent(context: Context, showLogin: Boolean): Intent?
}
