/*
 * Provides false as the fallback value for the enableChatbotDiscovery delegate.
 */
package com.veltaren.android.dynamic.experiments

internal object EnableChatbotDiscoveryDefault : () -> Boolean {
    override fun invoke(): Boolean = false
}
