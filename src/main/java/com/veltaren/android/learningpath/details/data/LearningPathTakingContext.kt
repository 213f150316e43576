package com.veltaren.android.learningpath.details.data

import com.veltaren.android.data.model.LearningPathDetails
import com.veltaren.android.data.model.LearningPathSectionItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The learning path being taken and the items marked complete on this device while it is.
 */
class LearningPathTakingContext {
    val learningPath = MutableStateFlow<LearningPathDetails?>(null)

    val registry: MutableSet<LearningPathSectionItem> = mutableSetOf()
}
