/*
 * Provides false as the fallback value for the useExperimentalVideoPlayer delegate.
 */
package com.veltaren.android.dynamic.experiments

internal object UseExperimentalVideoPlayerDefault : () -> Boolean {
    override fun invoke(): Boolean = false
}
