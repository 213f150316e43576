package com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal

import com.veltaren.eventtracking.nodes.ClientEvent

/** The user's answer to whether they manage people was saved. */
data class IsManagerRoleSaved(val isManager: Boolean, val isFlowLaunchedByUser: Boolean) : ClientEvent()
