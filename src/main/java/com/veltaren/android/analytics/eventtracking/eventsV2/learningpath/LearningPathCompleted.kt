package com.veltaren.android.analytics.eventtracking.eventsV2.learningpath

import com.veltaren.android.analytics.eventtracking.eventnode.LearningPath
import com.veltaren.eventtracking.nodes.ClientEvent

/** Every item of the learning path is complete. */
data class LearningPathCompleted(val learningPathEventNode: LearningPath) : ClientEvent()
