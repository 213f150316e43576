package com.veltaren.android.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltaren.android.SplashActivity
import com.veltaren.android.player.PlaysVideo
import com.veltaren.android.videoshared.LectureMediaManager
import dagger.Lazy
import javax.inject.Inject

/**
 *  A class to keep track of the [Application] state. If all the activities of the application go in the background,
 *  this will trigger the foregrounded and backgrounded states of the application.
 *
 *  It will also facilitate media playback depending on the lecture media manager state
 */
class ApplicationVideoStateManager @Inject constructor(val lectureMediaManager: Lazy<LectureMediaManager>) :
    Application.ActivityLifecycleCallbacks,
    LifecycleObserver {

    override fun onActivityPaused(activity: Activity) {
        // nothing;
    }

    override fun onActivityStarted(activity: Activity) {
        // nothing;
    }

    override fun onActivityDestroyed(activity: Activity) {
        // nothing;
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // nothing;
    }

    override fun onActivityStopped(activity: Activity) {
        // nothing;
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // nothing;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // Lazy.get() creates the media manager only when the first lifecycle event needs it.
        lectureMediaManager.get().setAppState(LectureMediaManager.AppState.BACKGROUND)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        lectureMediaManager.get().setAppState(LectureMediaManager.AppState.FOREGROUND)
    }

    /**
     * Resuming a non-splash activity decides playback. Activities that don't play video pause it.
     * Video activities resume it only when background playback is enabled and nothing is playing.
     */
    override fun onActivityResumed(activity: Activity) {
        // The splash screen neither plays nor pauses media.
        if (activity !is SplashActivity) {
            val activityPlaysVideo = activity is PlaysVideo
            if (activityPlaysVideo) {
                // A video activity without background playback leaves the current state untouched.
                if ((activity as PlaysVideo).isBackgroundPlaybackEnabled() && !lectureMediaManager.get().isPlaying()) {
                    lectureMediaManager.get().play()
                }
            } else {
                lectureMediaManager.get().pause()
            }
        }
    }
}
