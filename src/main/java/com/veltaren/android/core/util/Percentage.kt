package com.veltaren.android.core.util

/** Download progress as a fraction: 0 is nothing yet, MAX is all of it. */
object Percentage {
    const val MAX = 1f

    fun percentageOf(fraction: Double): Float = fraction.toFloat().coerceIn(0f, MAX)
}
