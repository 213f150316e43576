package com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal

/** The occupation group step was saved. */
data class LearningForOccupationGroupSaved(val occupationGroupId: Long?, val isFlowLaunchedByUser: Boolean)
