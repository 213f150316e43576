/*
 * Supplies a preferences-backed crash configuration, and CrashLocator passes this object to lazy,
 * so it runs once.
 */
package com.instabug.crash.di

import com.instabug.crash.configurations.CrashConfiguration
import com.instabug.crash.configurations.PreferencesCrashConfiguration

internal object ConfigurationsFactory : () -> CrashConfiguration {
    override fun invoke(): CrashConfiguration = PreferencesCrashConfiguration()
}
