package com.veltaren.android.player.exoplayer

import timber.log.Timber

/** Playback problems, logged for the video tracking. */
object Videos {
    /** A stream failed: why, which address, and whether the lecture is fetched again to retry. */
    @JvmStatic
    @JvmOverloads
    fun trackError(reason: String, streamUrl: String? = null, retried: Boolean = false) {
        Timber.tag("Videos").w("playback error: %s (%s), retried: %s", reason, streamUrl ?: "-", retried)
    }
}
