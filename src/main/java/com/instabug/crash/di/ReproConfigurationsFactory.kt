/*
 * Creates the repro steps configuration that CrashLocator caches, and ReproModesHandler later
 * updates that one shared instance.
 */
package com.instabug.crash.di

import com.instabug.crash.configurations.CrashReproConfigurationsProvider
import com.instabug.crash.configurations.ReproStepsConfiguration

internal object ReproConfigurationsFactory :
    () -> CrashReproConfigurationsProvider {
    override fun invoke(): CrashReproConfigurationsProvider = ReproStepsConfiguration()
}
