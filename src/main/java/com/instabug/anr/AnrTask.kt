/*
 * Runs one ANR plugin job on a pool thread, chosen by an integer action that AnrPlugin passes in.
 * Actions 0 and 1 clean stale ANR state, and any other value loads repro configurations into the
 * plugin's handler and re-evaluates the repro proxy.
 */
package com.instabug.anr

import com.instabug.library.ReproConfigurations
import com.instabug.library.settings.SettingsManager

class AnrTask(val plugin: AnrPlugin, val action: Int) : Runnable  {
    companion object {
        private const val NETWORK_ACTIVATED = 0;
        private const val WAKE = 1;
    }

    override fun run() {
        when (action) {
            NETWORK_ACTIVATED, WAKE -> AnrPlugin.cleanStaleAnrStates(plugin)
            else -> {
                // Without an initialized settings instance, there are no repro configurations to
                // load.
                if (SettingsManager.getInstance() == null) {
                    return
                }
                val reproConfigurations: ReproConfigurations? = SettingsManager.getReproConfigurations()

                // A null configuration leaves both the handler and the proxy untouched.
                reproConfigurations?.let { nonNullConfigurations ->
                    val configurations = nonNullConfigurations.modesMap
                    plugin.configurations.value.handle(configurations)
                    plugin.reproCapturingProxy.value.evaluate(plugin.getAnrConfiguration())
                }
            }
        }
    }
}
