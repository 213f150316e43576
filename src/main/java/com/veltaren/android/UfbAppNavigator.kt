/*
 * Maps both top-level screens to business-app activities; the login intent opens UfbLoginActivity
 * whatever showLogin is, and neither method returns null.
 */
package com.veltaren.android

import android.content.Context
import android.content.Intent
import com.veltaren.android.util.SecurePreferences

class UfbAppNavigator(private val preferences: SecurePreferences) : AppNavigator {
    override fun getMainActivityIntent(context: Context): Intent =
        Intent(context, UfbMainActivity::class.java)

    override fun getLoginActivityIntent(context: Context, showLogin: Boolean): Intent =
        Intent(context, UfbLoginActivity::class.java)
}
