/*
 * Queries and playback controls for one lecture: audio-only, completed, locked and player states,
 * plus play, pause, seek and stop.
 */
package com.veltaren.android.view.coursetaking;

public interface LectureOptions {
    boolean isAudioOnly();

    boolean isCompleted();

    boolean isLocked();

    void setBookmarked(boolean bookmarked);

    boolean isPlaying();

    boolean isPaused();

    boolean isFullscreen();

    boolean isMuted();

    int getPosition();

    void play();

    void pause();

    void seekForward();

    void seekBackward();

    void stop();
}
