/*
 * Provides false as the fallback value for the enableCertDueDateTracker delegate.
 */
package com.veltaren.android.dynamic.experiments

internal object EnableCertDueDateTrackerDefault : () -> Boolean {
    override fun invoke(): Boolean = false
}
