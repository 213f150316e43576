/*
 * Provides an empty string as the fallback for enableChatbotCourseLanguagesCategories.
 */
package com.veltaren.android.dynamic.experiments

internal object EnableChatbotCourseLanguagesCategoriesDefault : () -> String {
    override fun invoke(): String = ""
}
