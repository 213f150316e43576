package com.veltaren.android.player

import com.veltaren.android.dao.model.Lecture

/** A screen that plays lecture video. */
interface PlaysVideo {
    /** Whether playback goes on when the screen comes back; screens that don't say leave it as it is. */
    fun isBackgroundPlaybackEnabled(): Boolean = false

    fun onLectureStarted(lecture: Lecture)

    fun onLecturePaused(lecture: Lecture)

    fun onLectureEnded(lecture: Lecture)

    /** Keeps phones in portrait while the lecture plays elsewhere. */
    fun lockPortrait()
}
