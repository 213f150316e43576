/*
 * Copies the experiments cached so far onto a given session, working on a dedicated single-thread
 * executor named "ApmExperiments" so the caller never waits on storage. The cache is cleared only
 * after the session store reports a nonzero update count, so experiments whose write touched no
 * session stay cached and can be attached again on a later call.
 */
package com.instabug.apm.handler.experiment

import com.instabug.apm.cache.handler.experiment.ExperimentCacheStore
import com.instabug.apm.cache.handler.session.SessionStore
import com.instabug.apm.configuration.ApmConfigSource
import com.instabug.apm.logger.internal.ApmLogger
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.util.threading.ReturnableSingleThreadExecutor

internal class ExperimentsHandlerImpl(
    private val experimentCache: ExperimentCacheStore,
    private val sessionCache: SessionStore,
    private val apmConfiguration: ApmConfigSource,
    private val logger: ApmLogger,
) : ExperimentsHandler {

    private val executor: ReturnableSingleThreadExecutor =
        PoolProvider.getReturnableSingleThreadExecutor("ApmExperiments")

    override fun attachExperiments(sessionId: String?) {
        // A null session id, or configuration that disallows experiments, returns at once without
        // reading or clearing the experiment cache.
        if (sessionId == null || !apmConfiguration.canExperiment()) {
            return
        }
        executor.submit {
            val experiments = experimentCache.retrieveExperiments()
            logger.logDebug("Fetched experiments at attach: $experiments")
            if (experiments.isNotEmpty()) {
                val count = sessionCache.updateExperiments(experiments, sessionId)
                // A count equal to DEFAULT_VALUE (0) means no session record was updated, so the
                // cache is kept rather than losing the experiments.
                if (count != DEFAULT_VALUE) {
                    experimentCache.clear()
                    logger.logInfo("Attached experiments: $experiments to session $sessionId")
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
