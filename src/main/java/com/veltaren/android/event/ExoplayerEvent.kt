/*
 * Defines the player events as a sealed hierarchy, so a when over ExoplayerEvent can cover every
 * case without an else branch. Each subclass carries only its own data and none override equals,
 * so two events compare by identity.
 */
package com.veltaren.android.event

import com.veltaren.android.dao.model.Lecture
import com.veltaren.android.helper.ExoplayerManager

sealed class ExoplayerEvent{
    /**
     * The state comes as a string, paired with the ID of the lecture it belongs to.
     */
    class ExoplayerStateChangedEvent(val exoplayerState: String, val lectureId: Long) : ExoplayerEvent()
    class ExoplayerPlaybackErrorEvent() : ExoplayerEvent()
    class ExoplayerModeChangeEvent(val newMode: ExoplayerManager.PlayerMode, private val lectureId: Long) : ExoplayerEvent() {

    }
    class ExoplayerPlaybackSpeedChangeEvent(private val speed: Float): ExoplayerEvent()
    class ExoplayerPlaybackChangeEvent(val isPlaying: Boolean): ExoplayerEvent()
    class ExoplayerStopServiceEvent() : ExoplayerEvent()
    class ExoplayerLectureChangeEvent(val lecture: Lecture): ExoplayerEvent()
    class ExoplayerForceNotificationEvent(val isPlaying: Boolean) : ExoplayerEvent()
}
