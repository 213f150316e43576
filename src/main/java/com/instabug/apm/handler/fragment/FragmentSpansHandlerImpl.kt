/*
 * Links cached fragment spans to a session and reads them back together with their frames, keeping
 * the session's span and dropped-span counters in step with the fragment cache. Reads and flushes
 * are synchronized on the handler instance, while attaching runs unsynchronized on the calling
 * thread.
 */
package com.instabug.apm.handler.fragment

import com.instabug.apm.cache.handler.fragments.FragmentCacheStore
import com.instabug.apm.cache.handler.fragments.FragmentSessionCache
import com.instabug.apm.cache.handler.session.SessionStore
import com.instabug.apm.cache.model.FragmentSessionModel
import com.instabug.apm.configuration.ApmConfigSource
import com.instabug.apm.logger.internal.ApmLogger

internal class FragmentSpansHandlerImpl(
    private val fragmentCache: FragmentCacheStore,
    private val fragmentCleaner: FragmentSessionCache,
    private val sessionCache: SessionStore,
    private val apmConfigurationProvider: ApmConfigSource,
    private val logger: ApmLogger
) : FragmentHandler {
    override fun findFragments(sessionId: String): List<FragmentSessionModel> {
        synchronized(this) {
            val fragments = fragmentCache.getFragmentsForSession(sessionId)

            if (fragments.isEmpty()) return emptyList()

            // Frames are looked up by each fragment's id and appended to that model's own mutable
            // list, so the returned models are filled in place.
            fragments.forEach { fragment ->
                val frames = fragmentCleaner.getFragments(fragment.id)
                fragment.fragments.addAll(frames)
            }

            return fragments
        }
    }

    // Drops dangling spans of older launches, attaches this launch's dangling spans
    // to the session, then trims them to the per-session and overall limits.
    override fun attachFragmentsToSession(sessionId: String) {
        fragmentCache.deleteDanglingFragments()
        val affected = fragmentCache.addSessionToDanglingFragments(sessionId)
        // A null or zero count skips all bookkeeping; for example, 3 newly attached spans add 3 to
        // the session's fragment span count.
        if (affected?.takeIf { it > 0 } != null) {
            sessionCache.addFragmentSpans(affected, sessionId)
            val droppedCount =
                fragmentCache.dropExtraFragments(sessionId, apmConfigurationProvider.getFragmentSpansSessionLimit())
            // Only a positive drop count is recorded, so the session's dropped counter reflects
            // spans removed by the per-session limit.
            if (droppedCount?.takeIf { it > 0 } != null) {
                sessionCache.addDroppedFragmentSpans(droppedCount, sessionId)
                logger.logDebug("Fragment spans dropped count: $droppedCount")
            }
            // Frame cleanup runs only when spans were attached and receives the configured
            // per-span events limit.
            fragmentCache.cleanInvalidFrames(apmConfigurationProvider.getFragmentSpanEventsLimit())
        }
    }

    override fun flush() {
        synchronized(this) {
            fragmentCache.flush()
            // The session store's fragment counters are updated only after the fragment cache
            // itself is flushed, inside the same lock.
            sessionCache.onFragmentSpansCleared()
        }
    }
}
