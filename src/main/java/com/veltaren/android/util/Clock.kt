package com.veltaren.android.util

import org.threeten.bp.format.DateTimeFormatter

object Clock {

    /**
     * No locking is needed: the value is the ClockImpl object itself, so racing first reads get
     * the same instance.
     */
    private val implementationLazy = lazy(LazyThreadSafetyMode.NONE) { ClockImpl }
    private val implementation: ClockImpl
        get() = implementationLazy.value


    /**
     * Local epoch millis shifted by the last synced server offset.
     */
    fun now(): Long {
        return implementation.now()
    }

    /**
     * Syncs this clock with time from the server.
     * @param serverMillis String representing the server date and time.
     * @param formatter A formatter that can parse the provided [serverMillis] string.
     */
    fun syncServerTime(serverMillis: String, formatter: DateTimeFormatter) {
        implementation.syncWithServer(serverMillis, formatter)
    }
}
