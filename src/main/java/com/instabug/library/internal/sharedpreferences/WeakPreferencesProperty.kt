package com.instabug.library.internal.sharedpreferences

import com.instabug.commons.preferences.CommonsPreferences
import com.instabug.commons.preferences.IgnoredNonFatalsStrategy
import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A [ReadWriteProperty] delegate that lazily reads its value from the preferences and caches it
 * in the memory through a [WeakReference] for later retrieval, so that the instance is preserved
 * in the memory but could be claimed by the garbage collector.
 */
abstract class WeakPreferencesProperty<T>(
    strategy: IgnoredNonFatalsStrategy<T>
) : ReadWriteProperty<Any?, T?> {

    /**
     * Fixed key, so every subclass reads and writes the same stored entry.
     */
    private val preferenceKey = "ignored_non_fatals"

    private val strategy: ReadWriteStrategyPreferenceProperty.ReadWriteStrategy<T> = strategy

    @Volatile
    private var cachedRef: WeakReference<T?>? = null

    @Volatile
    private var isNullCached: Boolean = false

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        synchronized(this) {
            // A flag remembers a stored null, since a WeakReference holding null looks the same as
            // one whose value was collected.
            if (isNullCached) return null
            cachedRef?.get()?.let { return it }

            // The value was never cached or has been collected, so read it again; the commons
            // preferences may be absent.
            val encoded: T? = CommonsPreferences.getPreferences()?.let { prefs ->
                strategy.read(prefs, preferenceKey, null)
            }

            isNullCached = encoded == null && CommonsPreferences.getPreferences() != null

            return encoded.also { cachedRef = WeakReference(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        synchronized(this) {
            cachedRef = WeakReference(value)
            isNullCached = value == null
        }

        // Runs outside the lock after the cache is updated, so getValue returns the new value even
        // before apply() persists it.
        CommonsPreferences.getPreferences()?.edit()
            ?.let { editor -> strategy.write(editor, preferenceKey, value as T) }
            ?.apply()
    }
}
