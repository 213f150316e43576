package com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal

import com.veltaren.eventtracking.nodes.ClientEvent

/** The learning-goal flow opened; isFirstTime on its first opening on this device. */
data class GoalCollectionStarted(val isFlowLaunchedByUser: Boolean, val isFirstTime: Boolean) : ClientEvent()
