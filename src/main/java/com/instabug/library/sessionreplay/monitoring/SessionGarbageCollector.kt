/*
 * Lists every cached session through sessionCacheManager.b(null, null), logs their ids and passes
 * them, wrapped in c0, to dataStore.e when invoked.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.sessionV3.cache.SessionCacheManager
import com.instabug.library.util.extenstions.b
import com.instabug.library.util.extenstions.f

class SessionGarbageCollector(
    sessionCacheManager: com.instabug.library.sessionV3.cache.a,
    val dataStore: w
) : com.instabug.library.logscollection.b {
    /**
     * Assigning the constructor argument here compiles only because its type a is a
     * SessionCacheManager.
     */
    val sessionCacheManager: SessionCacheManager = sessionCacheManager

    override fun invoke() {
        b("[Monitoring] Garbage collector running...", "IBG-SR")
        val sessionIds = sessionCacheManager.b(null, null).map { it.b }
        f("[Monitoring] Found sessions $sessionIds in cache", "IBG-SR")
        dataStore.e(c0(sessionIds))
    }
}
