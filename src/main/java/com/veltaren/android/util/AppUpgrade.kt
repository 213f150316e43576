package com.veltaren.android.util

import com.veltaren.android.ufb.BuildConfig
import javax.inject.Inject

/** Brings stored data up to date after the app is updated. */
class AppUpgrade @Inject constructor(private val securePreferences: SecurePreferences) {
    fun handleUpgrade() {
        if (securePreferences.getInt(VERSION_CODE, 0) != BuildConfig.VERSION_CODE) {
            securePreferences.ensureEncrypted()
            securePreferences.put(VERSION_CODE, BuildConfig.VERSION_CODE)
        }
    }

    companion object {
        const val VERSION_CODE = "app_version_code"
    }
}
