package com.veltaren.android.player

/** A screen that plays lecture video. */
interface PlaysVideo {
    fun isBackgroundPlaybackEnabled(): Boolean
}
