/*
 * Returns false as learningGoalEnabled's fallback, with the Boolean return type inferred.
 */
package com.veltaren.android.dynamic.experiments

internal object LearningGoalEnabledDefault: () -> Boolean {
    override fun invoke() = false
}
