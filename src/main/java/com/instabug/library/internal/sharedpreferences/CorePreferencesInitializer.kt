/*
 * Builds the core "instabug" SharedPreferences through the service locator when invoked, or
 * returns null while Instabug has no application context.
 */
package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences
import com.instabug.library.Instabug
import com.instabug.library.internal.servicelocator.CoreServiceLocator

internal object CorePreferencesInitializer : () -> SharedPreferences? {
    override fun invoke(): SharedPreferences? {
        return Instabug.getApplicationContext()?.let { context ->
            CoreServiceLocator.getSharedPreferences(context, "instabug")
        }
    }
}
