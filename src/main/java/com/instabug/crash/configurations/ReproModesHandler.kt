/*
 * Applies the crash repro mode from a runtime modes map to the shared repro configuration that
 * CrashLocator holds.
 */
package com.instabug.crash.configurations

import com.instabug.crash.di.CrashLocator
import com.instabug.library.visualusersteps.ReproRuntimeConfigurationsHandler

internal class ReproModesHandler : ReproRuntimeConfigurationsHandler {
    override fun a(modesMap: Map<Int, Int>) {
        // Key 6 carries the crash mode, and a missing key leaves the configuration untouched.
        val crashesRepro = modesMap[6] ?: return
        CrashLocator.getReproConfigurations().also {
            // For example, 1 enables repro steps only, 2 enables both settings, and 0 or below
            // disables both.
            it.setReproStepsEnabled(crashesRepro > 0)
            it.setCrashReproStepsEnabled(crashesRepro > 1)
        }
    }
}
