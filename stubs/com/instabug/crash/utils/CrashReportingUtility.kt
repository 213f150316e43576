package com.instabug.crash.utils

import com.instabug.crash.di.CrashLocator
import com.instabug.library.Instabug

/** Stand-in for the SDK crash module's check: crashes are reported while the SDK runs and the configuration allows it. */
object CrashReportingUtility {
    @JvmStatic
    fun isCrashReportingEnabled(): Boolean = Instabug.isEnabled() && CrashLocator.getConfigurations().isCrashReportingAvailable2
}
