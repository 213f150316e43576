/*
 * Runnable that applies a write-side action to the manager's cache, acting only when the configs
 * provider reports a nonzero mode and otherwise only logging.
 */
package com.instabug.library.featuresflags.managers

import com.instabug.library.util.extenstions.logMessage

internal class FeatureFlagsDispatchTask(
    private val manager: FeatureFlagsManager,
    private val mode: Int
) : Runnable {
    override fun run() {
        // Selects the task: 0 clears the cache, any other value passes the store limit to the cache
        when (mode) {
            0 -> {
                // The mode is read when the task runs, not when it is created.
                if (manager.configsProvider.getMode() != 0) {
                    manager.cache.clearCache()
                } else {
                    logMessage("Feature flags mode is disabled from BE")
                }
            }

            else -> {
                val provider = manager.configsProvider
                if (provider.getMode() != 0) {
                    // The store limit is likewise read at run time from the same provider.
                    manager.cache.countFlags(provider.getStoreLimit())
                } else {
                    logMessage("Feature flags mode is disabled from BE")
                }
            }
        }
    }
}
