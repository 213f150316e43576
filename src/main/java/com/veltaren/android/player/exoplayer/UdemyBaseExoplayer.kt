/*
 * Adapts Player.EventListener into two abstract hooks. State changes go to handleStateChange, and
 * errors are logged through Timber before they reach handleError. The other callbacks are empty,
 * so a subclass implements only the two hooks. The nested Listener interface declares the same two
 * signals as a separate callback type.
 */
package com.veltaren.android.player.exoplayer

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import timber.log.Timber

abstract class UdemyBaseExoplayer : Player.EventListener {
  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    handleStateChange(playWhenReady, playbackState)
  }

  override fun onPlayerError(error: ExoPlaybackException) {
    // Logging comes first, so the error is recorded even if handleError throws.
    Timber.e(error)
    handleError(error)
  }

  override fun onSeekProcessed() {}

  override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {}

  override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

  override fun onLoadingChanged(value: Boolean) {}

  override fun onPositionDiscontinuity(value: Int) {}

  override fun onRepeatModeChanged(value: Int) {}

  override fun onShuffleModeEnabledChanged(value: Boolean) {}

  abstract fun handleError(error: ExoPlaybackException?)

  abstract fun handleStateChange(
      playWhenReady: Boolean,
      playbackState: Int
  )

  interface Listener {
    fun onStateChanged(playWhenReady: Boolean, playbackState: Int)
    fun onError(error: ExoPlaybackException)
  }
}
