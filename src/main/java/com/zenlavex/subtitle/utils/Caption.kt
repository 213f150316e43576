/*
 * Holds one caption's text with its start and end times, and exposes both times as whole
 * milliseconds.
 */
package com.zenlavex.subtitle.utils

import kotlin.time.Duration

data class Caption(
    val start: Duration,
    val end: Duration,
    val content: String
) {
    companion object {}

    /**
     * Fractions of a millisecond are dropped, not rounded.
     */
    val startMillis: Long get() = start.inWholeMilliseconds

    val endMillis: Long get() = end.inWholeMilliseconds

    override fun toString() =
        "Caption(start=$start, end=$end, content=$content)"
}
