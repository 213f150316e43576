/*
 * Provides false as the fallback value for the showVideoLectureStreak delegate.
 */
package com.veltaren.android.dynamic.experiments

internal object ShowVideoLectureStreakDefault : () -> Boolean {
    override fun invoke(): Boolean = false
}
