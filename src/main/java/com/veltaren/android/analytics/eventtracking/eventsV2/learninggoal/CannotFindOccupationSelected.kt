package com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal

/** The user said the list does not hold their occupation. */
data class CannotFindOccupationSelected(val isOnboarding: Boolean)
