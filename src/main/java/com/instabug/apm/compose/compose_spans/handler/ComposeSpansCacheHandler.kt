/*
 * Wraps every compose spans storage call so that a database failure is logged and reported as a
 * non-fatal instead of being thrown. Reads fall back to an empty list, while flush and clear
 * simply absorb the error.
 */
package com.instabug.apm.compose.compose_spans.handler

import com.instabug.apm.cache.handler.session.SessionStore
import com.instabug.apm.compose.compose_spans.configuration.ComposeSpansConfigurationSettings
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel
import com.instabug.apm.logger.internal.ApmLogger
import com.instabug.library.diagnostics.nonfatals.NonFatalReporter

/**
 *  Reads, resets and clears the cached compose spans through [ComposeSpansStorage],
 *  reporting database failures as non-fatals.
 */
internal class ComposeSpansCacheHandler(
    private val storage: ComposeSpansStorage,
    private val sessionCache: SessionStore,
    private val configuration: ComposeSpansConfigurationSettings,
    logger: ApmLogger,
) : ComposeSpansHandler {

    /**
     * A storage failure and a session with no spans both return an empty list, so callers cannot
     * tell them apart.
     */
    override fun getSpans(sessionId: String): List<ComposeSpansCacheModel> {
        return runCatching {
            storage.getSpansForSession(sessionId)
        }.onFailure {
            val errorMessage = "ComposeSpans Database error"
            ApmLogger.logThrowable(errorMessage, it)
            NonFatalReporter.report(errorMessage, 0, it)
        }.getOrNull() ?: emptyList()
    }

    override fun flush() {
        runCatching {
            storage.flush()
        }.onFailure {
            val errorMessage = "ComposeSpans Database error"
            ApmLogger.logThrowable(errorMessage, it)
            NonFatalReporter.report(errorMessage, 0, it)
        }
    }

    override fun clear() {
        runCatching {
            storage.clear()
        }.onFailure {
            val errorMessage = "ComposeSpans Database error"
            ApmLogger.logThrowable(errorMessage, it)
            NonFatalReporter.report(errorMessage, 0, it)
        }

        // Runs even when storage clearing failed, because runCatching has already absorbed any
        // exception.
        sessionCache.onComposeSpansCleared()
    }
}
