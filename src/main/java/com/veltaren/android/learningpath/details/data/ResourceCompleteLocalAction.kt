/*
 * Adds a section item to the registry of the manager's taking context. When no learning path is
 * loaded, or the loaded one has another id, nothing changes.
 */
package com.veltaren.android.learningpath.details.data

import com.veltaren.android.data.model.LearningPathSectionItem

class ResourceCompleteLocalAction(
    private val manager: LearningPathDetailsDataManager,
    private val learningPathItem: LearningPathSectionItem,
    private val learningPathId: Long
) {
    fun run() {
        val context = manager.learningPathTakingContext
        // Only applies when the id matches the current learning path
        context.learningPath.value
            ?.takeIf { it.id == learningPathId }
            ?.also {
                context.registry.add(learningPathItem)
            }
    }
}
