package com.veltaren.android.util

import com.veltaren.android.job.JobExecuter
import com.veltaren.android.job.MigrateDataJob
import com.veltaren.android.job.Priority
import com.veltaren.android.ufb.BuildConfig
import javax.inject.Inject

/** Brings stored data up to date after the app is updated. */
class AppUpgrade @Inject constructor(
    private val securePreferences: SecurePreferences,
    private val jobExecuter: JobExecuter,
) {
    fun handleUpgrade() {
        if (securePreferences.getInt(VERSION_CODE, 0) != BuildConfig.VERSION_CODE) {
            securePreferences.ensureEncrypted()
            // what an older version kept is moved to where this one keeps it
            jobExecuter.addJob(MigrateDataJob(Priority.SYNC.value))
            securePreferences.put(VERSION_CODE, BuildConfig.VERSION_CODE)
        }
    }

    companion object {
        const val VERSION_CODE = "app_version_code"
    }
}
