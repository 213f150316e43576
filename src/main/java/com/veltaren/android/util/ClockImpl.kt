package com.veltaren.android.util

import com.veltaren.android.helper.L
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter

/**
 * Clock implementation that accounts for the offset to the server's time.
 * !!!!!
 * This class depends on getting some source of time from the server and calling [syncWithServer]
 * to set accurate time.
 * !!!!!
 */
internal object ClockImpl {

    /**
     * The offset is persisted so it survives restarts; it stays 0 until the first sync.
     */
    private var offset = SecurePreferences.getInstance().getLong(KEY_SECURE_PREFS_CLOCK_OFFSET, 0)

    fun now(): Long {
        return System.currentTimeMillis() + offset
    }

    fun syncWithServer(serverMillis: String, formatter: DateTimeFormatter) {
        try {
            // Any parse failure is logged and leaves the offset unchanged.
            val serverOffsetInms = Instant.from(formatter.parse(serverMillis)).toEpochMilli()
            updateOffset(serverOffsetInms)
        } catch (e: Exception) {
            L.logException(e)
        }
    }

    fun updateOffset(serverEpochMilli: Long) {
        val localTime = System.currentTimeMillis()
        // A positive offset means the server is ahead of the device.
        val offset = serverEpochMilli - localTime

        // Small drift is ignored: stored 1500 and new 3000 differ by 1500, so nothing changes; a
        // new 4000 differs by 2500, so it is stored.
        if (Math.abs(this.offset - offset) > JITTER_FILTER) {
            this.offset = offset
            SecurePreferences.getInstance().put(KEY_SECURE_PREFS_CLOCK_OFFSET, this.offset)
        }
    }
}

private const val KEY_SECURE_PREFS_CLOCK_OFFSET = "CLOCK_OFFSET"
private const val JITTER_FILTER = 2000L
