package com.veltaren.android.learningpath.details.data

import com.veltaren.android.data.model.LearningPathSectionItem

/**
 * Keeps the progress of the learning path being taken.
 */
class LearningPathDetailsDataManager(val learningPathTakingContext: LearningPathTakingContext) {

    /**
     * Marks the item complete on this device when it belongs to the current path and was not yet;
     * the path then counts one more completed step. True when it was marked now.
     */
    fun markResourceCompleteLocal(learningPathId: Long, item: LearningPathSectionItem): Boolean {
        val registry = learningPathTakingContext.registry
        if (item in registry) {
            return false
        }
        ResourceCompleteLocalAction(this, item, learningPathId).run()
        if (item !in registry) {
            return false
        }
        learningPathTakingContext.learningPath.value =
            learningPathTakingContext.learningPath.value?.run { copy(completedSteps = completedSteps + 1) }
        return true
    }
}
