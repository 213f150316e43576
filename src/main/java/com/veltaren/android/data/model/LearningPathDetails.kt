package com.veltaren.android.data.model

/** The learning path being taken: how many of its items there are and how many are done. */
data class LearningPathDetails(
    val id: Long,
    val isPublic: Boolean,
    val totalSteps: Int,
    val completedSteps: Int,
)
