package com.veltaren.android.analytics.eventtracking.eventnode

/** The learning path an event is about. */
data class LearningPath(val learningPathId: Long, val isPublic: Boolean)
