package com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal

/** The learning-goal flow opened; isFirstTime on its first opening on this device. */
data class GoalCollectionStarted(val isFlowLaunchedByUser: Boolean, val isFirstTime: Boolean)
