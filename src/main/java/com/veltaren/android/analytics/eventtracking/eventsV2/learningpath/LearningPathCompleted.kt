package com.veltaren.android.analytics.eventtracking.eventsV2.learningpath

import com.veltaren.android.analytics.eventtracking.eventnode.LearningPath

/** Every item of the learning path is complete. */
data class LearningPathCompleted(val learningPathEventNode: LearningPath)
