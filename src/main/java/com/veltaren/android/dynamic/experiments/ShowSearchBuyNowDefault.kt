/*
 * Provides false as the fallback value for the showSearchBuyNow delegate.
 */
package com.veltaren.android.dynamic.experiments

internal object ShowSearchBuyNowDefault : () -> Boolean {
    override fun invoke(): Boolean = false
}
