/*
 * Provides an empty string as the fallback for enableChatbotCategories.
 */
package com.veltaren.android.dynamic.experiments

internal object EnableChatbotCategoriesDefault : () -> String {
    override fun invoke(): String = ""
}
