package com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal

/** The occupation step ended, saved or skipped. */
data class LearningForOccupationSaved(val occupationId: Long?, val isSaved: Boolean, val isFlowLaunchedByUser: Boolean)
