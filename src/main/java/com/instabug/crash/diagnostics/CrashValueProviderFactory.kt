package com.instabug.crash.diagnostics

import com.instabug.crash.di.CrashLocator

/**
 * Reads the current crash reporting availability flag from the shared crash configuration on every
 * call.
 */
internal object CrashValueProviderFactory : () -> Any? {
    override fun invoke(): Any? = CrashLocator.getConfigurations().isCrashReportingAvailable2
}
