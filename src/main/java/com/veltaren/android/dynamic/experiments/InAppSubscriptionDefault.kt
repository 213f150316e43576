/*
 * Supplies the constant "control" as the String fallback for inAppSubscription.
 */
package com.veltaren.android.dynamic.experiments

internal object InAppSubscriptionDefault : () -> String {
    override fun invoke(): String = "control"
}
