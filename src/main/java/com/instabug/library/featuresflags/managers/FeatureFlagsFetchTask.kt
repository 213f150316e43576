/*
 * Callable that reads flags from the manager's cache with the given threshold; it returns null
 * when the configs mode is 0, so null means disabled rather than empty.
 */
package com.instabug.library.featuresflags.managers

import com.instabug.library.util.extenstions.logMessage
import java.util.concurrent.Callable

internal class FeatureFlagsFetchTask(
    private val manager: FeatureFlagsManager,
    private val threshold: Float
) : Callable<ArrayList<*>?> {
    override fun call(): ArrayList<*>? {
        if (manager.configsProvider.getMode() != 0) {
            return manager.cache.getFlags(threshold)
        } else {
            logMessage("Feature flags mode is disabled from BE")
        }
        return null
    }
}
