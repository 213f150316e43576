/*
 * Returns false as enableChatbot's fallback, with the Boolean return type inferred.
 */
package com.veltaren.android.dynamic.experiments

internal object EnableChatbotDefault: () -> Boolean {
    override fun invoke() = false
}
