/*
 * Provides false as the fallback value for the enableChatbotInCourse delegate.
 */
package com.veltaren.android.dynamic.experiments

internal object EnableChatbotInCourseDefault : () -> Boolean {
    override fun invoke(): Boolean = false
}
