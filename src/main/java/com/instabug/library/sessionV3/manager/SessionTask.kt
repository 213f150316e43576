/*
 * Runnable that records session data at a given timestamp. Type SESSION_TASK_TYPE_EXPERIMENTS
 * stores the current experiments in the session cache, and every other type stores feature flags
 * for that timestamp.
 */
package com.instabug.library.sessionV3.manager

import com.instabug.library.experiments.di.ServiceRegistry
import com.instabug.library.model.v3Session.SessionExperiments
import com.instabug.library.sessionV3.di.SessionV3ServiceLocator
import com.instabug.library.util.InstabugSDKLogger

class SessionTask(private val timestamp: Long, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            SESSION_TASK_TYPE_EXPERIMENTS -> {
                val configurations = SessionV3ServiceLocator.sessionConfigurations
                // Yields null when experiments are disabled, which skips the insert and logs a
                // message instead.
                val experiments = configurations.takeIf { it.isExperimentsEnabled() }?.let {
                    val max = configurations.getExperimentsStoreLimit()
                    val list = ServiceRegistry.getExperimentsManager().getExperiments(1f) ?: emptyList()
                    // Keeps at most the store limit and counts the rest as lost: with 12
                    // experiments and a limit of 10, the first 10 are kept and lostCount is 2. A
                    // null list becomes empty, which gives lostCount 0.
                    val consumedList = if (list.size > max) list.take(max) else list
                    val lostCount = if (list.size > max) list.size - max else 0
                    SessionExperiments(consumedList, lostCount, timestamp)
                }

                if (experiments != null) {
                    SessionManager.sessionCache.value.insertExperimentsTable(experiments)
                } else {
                    InstabugSDKLogger.d(
                        "IBG-Core",
                        "experiments weren't saved as Experiments seems to be disabled for your Instabug company account. Please contact support for more information."
                    )
                }
            }

            else -> {
                SessionManager.featureFlagsCache.value.storeFeaturesFlags(timestamp)
            }
        }
    }

    companion object {
        const val SESSION_TASK_TYPE_EXPERIMENTS = 0
    }
}
