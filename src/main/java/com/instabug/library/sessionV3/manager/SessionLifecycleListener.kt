/*
 * Turns activity and memory callbacks into session start and stop events for SessionManager, and
 * passes activity creation, resume and destruction on to the rating dialog detector. One
 * shouldStartNewSession flag links the two sides: a stop from onActivityStopped,
 * onActivityDestroyed or onTrimMemory sets it, and the next onActivityResumed sends a Start and
 * clears it. Stops are sent when the visibility tracker counts no visible activities and the app
 * is reported in the background, or when memory is trimmed at UI_HIDDEN or above.
 */
package com.instabug.library.sessionV3.manager

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import com.instabug.library.Instabug
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.video.ServiceUtils
import com.instabug.library.model.v3Session.SessionEvent
import com.instabug.library.sessionV3.di.SessionV3ServiceLocator

object SessionLifecycleListener : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    // Set once the session is stopped, so the next resumed activity starts a new session
    private var shouldStartNewSession = true

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        SessionV3ServiceLocator.ratingDialogDetector.value.onActivityCreated(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivityResumed(activity: Activity) {
        if (shouldStartNewSession) {
            // create new session
            val sessionEvent = SessionEvent.Start(true, 1)
            SessionManager.sendEvent(sessionEvent, false)
            shouldStartNewSession = false
        }
        SessionV3ServiceLocator.ratingDialogDetector.value.onActivityResumed(
            activity::class.simpleName
        )
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // Both checks must pass; if the application context is null, nothing is sent and the flag
        // keeps its value.
        if (CoreServiceLocator.appVisibilityTracker.state.count == 0) {
            Instabug.getApplicationContext()?.let { context ->
                if (ServiceUtils.isAppInBackground(context)) {
                    val sessionEvent = SessionEvent.Stop(false)
                    SessionManager.sendEvent(sessionEvent, false)
                    shouldStartNewSession = true
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The detector is told before the stop check, so it sees every destruction even when no
        // session ends.
        SessionV3ServiceLocator.ratingDialogDetector.value.onActivityDestroyed(
            activity::class.simpleName
        )
        if (CoreServiceLocator.appVisibilityTracker.state.count == 0) {
            Instabug.getApplicationContext()?.let { context ->
                if (ServiceUtils.isAppInBackground(context)) {
                    val sessionEvent = SessionEvent.Stop(false)
                    SessionManager.sendEvent(sessionEvent, false)
                    shouldStartNewSession = true
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // no-op
    }

    override fun onLowMemory() {
        // no-op
    }

    @Suppress("DEPRECATION")
    override fun onTrimMemory(level: Int) {
        // Levels below TRIM_MEMORY_UI_HIDDEN, such as the running-low levels, leave the session
        // open, while UI_HIDDEN and every higher level end it.
        if (level < ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) return
        val sessionEvent = SessionEvent.Stop(false)
        SessionManager.sendEvent(sessionEvent, false)
        shouldStartNewSession = true
    }
}
