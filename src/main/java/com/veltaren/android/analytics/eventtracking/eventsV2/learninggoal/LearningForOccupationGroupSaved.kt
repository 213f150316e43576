package com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal

import com.veltaren.eventtracking.nodes.ClientEvent

/** The occupation group step was saved. */
data class LearningForOccupationGroupSaved(val occupationGroupId: Long?, val isFlowLaunchedByUser: Boolean) : ClientEvent()
