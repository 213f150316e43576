/*
 * Provides false as the fallback for enableMergedLearningReminderExperience's delegate.
 */
package com.veltaren.android.dynamic.experiments

internal object EnableMergedLearningReminderExperienceDefault : () -> Boolean {
    override fun invoke(): Boolean = false
}
