package com.veltaren.android.videoshared

/** The lecture player shared by the video screens. */
interface LectureMediaManager {
    enum class AppState { FOREGROUND, BACKGROUND }

    fun setAppState(appState: AppState)
    fun isPlaying(): Boolean
    fun play()
    fun pause()
}
