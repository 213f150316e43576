package com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal

import com.veltaren.eventtracking.nodes.ClientEvent

/** The occupation step ended, saved or skipped. */
data class LearningForOccupationSaved(val occupationId: Long?, val isSaved: Boolean, val isFlowLaunchedByUser: Boolean) : ClientEvent()
