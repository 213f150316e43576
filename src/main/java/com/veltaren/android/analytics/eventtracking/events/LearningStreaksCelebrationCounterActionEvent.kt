/*
 * A ClientEvent that carries an action string; its private constructor blocks construction from
 * outside.
 */
package com.veltaren.android.analytics.eventtracking.events

import com.veltaren.eventtracking.nodes.ClientEvent

class LearningStreaksCelebrationCounterActionEvent private constructor(
    val action: String
): ClientEvent() {

    companion object
}
