package com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal

import com.veltaren.eventtracking.nodes.ClientEvent

/** The user said the list does not hold their occupation. */
data class CannotFindOccupationSelected(val isOnboarding: Boolean) : ClientEvent()
