/*
 * Lazily builds and hands out the feature-flags manager, its database cache and its configuration
 * provider, holding each only through a weak reference keyed by a class name string, so a fresh
 * instance is built whenever the previous one has been garbage-collected. The manager getter pulls
 * the other two through their own getters and adds PoolProvider's ordered executor. All three
 * public getters are synchronized on this object, and because that monitor is reentrant, the
 * nested getter calls from the manager getter do not block.
 */
package com.instabug.library.featuresflags.di

import com.instabug.library.featuresflags.caching.FeatureFlagsCache
import com.instabug.library.featuresflags.caching.FeatureFlagsDbCache
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsPrefs
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsProvider
import com.instabug.library.featuresflags.managers.FeatureFlagsActions
import com.instabug.library.featuresflags.managers.FeatureFlagsManager
import com.instabug.library.internal.storage.cache.dbv2.IBGDbManager
import com.instabug.library.util.threading.PoolProvider
import java.lang.ref.WeakReference

internal object FeaturesFlagServiceLocator {
    /**
     * Entries are only added or overwritten, never removed, so a key may point at a cleared
     * reference.
     */
    private val instances = mutableMapOf<String, WeakReference<*>>()

    @Synchronized
    fun getFeatureFlagsManager(): FeatureFlagsActions {
        val name = FeatureFlagsActions::class.toString()

        // Null both when nothing was built yet and when the weakly held manager has been
        // collected.
        var localInstance = findCachedInstance<FeatureFlagsActions>(name)

        if (localInstance == null) {
            localInstance = FeatureFlagsManager(
                getFeatureFlagsConfigsProvider(),
                getFeatureFlagsCache(),
                PoolProvider.getInstance().orderedExecutor
            )
            // Only a weak reference is kept, so the manager lives only as long as some caller
            // holds it.
            instances[name] = WeakReference(localInstance)
        }

        return localInstance
    }

    @Synchronized
    fun getFeatureFlagsCache(): FeatureFlagsDbCache {
        // The key comes from the interface class while the stored value is the database
        // implementation.
        val name = FeatureFlagsCache::class.toString()

        var localInstance = findCachedInstance<FeatureFlagsDbCache>(name)

        if (localInstance == null) {
            localInstance = FeatureFlagsDbCache(
                getDbManagerSafety()
            )
            instances[name] = WeakReference(localInstance)
        }

        return localInstance
    }

    @Synchronized
    fun getFeatureFlagsConfigsProvider(): FeatureFlagsConfigsProvider {
        val name = FeatureFlagsConfigsProvider::class.toString()

        var localInstance = findCachedInstance<FeatureFlagsConfigsProvider>(name)

        if (localInstance == null) {
            localInstance = FeatureFlagsConfigsPrefs()
            instances[name] = WeakReference(localInstance)
        }

        return localInstance
    }

    /**
     * Turns any Exception from getInstance into null instead of letting it reach the cache getter.
     */
    private fun getDbManagerSafety(): IBGDbManager? = try {
        IBGDbManager.getInstance()
    } catch (ex: Exception) {
        // Swallow it
        null
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> findCachedInstance(key: String): T? {
        // The safe cast also yields null on a type mismatch, which makes the caller build and
        // overwrite the entry.
        val result = instances[key]?.get() as? T
        return result
    }
}
