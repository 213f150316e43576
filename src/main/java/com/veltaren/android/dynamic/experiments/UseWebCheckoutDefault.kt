/*
 * Provides false as the fallback value for the useWebCheckout delegate.
 */
package com.veltaren.android.dynamic.experiments

internal object UseWebCheckoutDefault : () -> Boolean {
    override fun invoke(): Boolean = false
}
