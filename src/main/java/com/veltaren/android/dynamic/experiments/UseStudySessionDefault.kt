/*
 * Provides false as the fallback value for the useStudySession delegate.
 */
package com.veltaren.android.dynamic.experiments

internal object UseStudySessionDefault : () -> Boolean {
    override fun invoke(): Boolean = false
}
