/*
 * Fans out each activity lifecycle event to a set of registered ActivityCallback listeners, so one
 * hook can feed several UI-trace components. Listeners are added through addCallback and held
 * weakly. Each override takes the set's lock and forwards its arguments unchanged to each listener
 * in turn.
 */
package com.instabug.apm.uitrace.activitycallbacks

import android.app.Activity
import android.os.Bundle
import com.instabug.apm.model.EventTimeMetricCapture
import java.util.Collections
import java.util.WeakHashMap

/**
 * Because it is itself an ActivityCallback, a dispatcher can be registered wherever a single
 * callback is expected, including inside another dispatcher.
 */
internal class ActivityCallbacksDispatcher : ActivityCallback {

    /**
     * Backed by a WeakHashMap, so a listener stays only while something else holds a strong
     * reference to it; the synchronized wrapper guards add but not iteration, which is why every
     * dispatch locks this set.
     */
    private val callbacks: MutableSet<ActivityCallback> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    /**
     * Adding the same instance twice keeps one entry; this class has no removal method, so entries
     * go away only when they are garbage-collected.
     */
    fun addCallback(callback: ActivityCallback) {
        callbacks.add(callback)
    }

    override fun onActivityPreCreated(
        activityCreationStartTime: Long,
        activity: Activity,
        timeMetric: EventTimeMetricCapture?
    ) {
        // Holding the lock stops addCallback from changing the set mid-iteration. A listener must
        // not register another listener from inside a dispatch, because that would modify the set
        // being iterated. The order among listeners follows the WeakHashMap, not the order of
        // registration.
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onActivityPreCreated(activityCreationStartTime, activity, timeMetric)
            }
        }
    }

    /**
     * An exception from one listener propagates and skips the listeners after it; the same holds
     * for every forwarding method.
     */
    override fun onActivityCreated(
        activity: Activity,
        bundle: Bundle?,
        activityDuration: EventTimeMetricCapture?,
        activityCreationTotalTime: Long
    ) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onActivityCreated(
                    activity,
                    bundle,
                    activityDuration,
                    activityCreationTotalTime
                )
            }
        }
    }

    override fun onActivityPostCreated(
        activity: Activity,
        bundle: Bundle?,
        activityDuration: EventTimeMetricCapture?,
        activityCreationTotalTime: Long
    ) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onActivityPostCreated(
                    activity,
                    bundle,
                    activityDuration,
                    activityCreationTotalTime
                )
            }
        }
    }

    override fun onActivityPreStarted(activity: Activity, activityCreationTime: EventTimeMetricCapture?) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onActivityPreStarted(activity, activityCreationTime)
            }
        }
    }

    override fun onActivityStarted(activity: Activity, activityCreationTime: EventTimeMetricCapture?) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onActivityStarted(activity, activityCreationTime)
            }
        }
    }

    override fun onActivityPreResumed(activity: Activity, activityDuration: EventTimeMetricCapture?) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onActivityPreResumed(activity, activityDuration)
            }
        }
    }

    /**
     * Focus changes are forwarded as they arrive; no timing metric comes with this event.
     */
    override fun onActivityFocusChanged(activity: Activity, hasFocus: Boolean) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onActivityFocusChanged(activity, hasFocus)
            }
        }
    }

    override fun onActivityPrePaused(activity: Activity, activityDuration: EventTimeMetricCapture?) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onActivityPrePaused(activity, activityDuration)
            }
        }
    }

    override fun onActivityPreStopped(activity: Activity, activityDuration: EventTimeMetricCapture?) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onActivityPreStopped(activity, activityDuration)
            }
        }
    }

    override fun onActivityPreSaveInstanceState(
        activity: Activity,
        outState: Bundle?,
        activityDuration: EventTimeMetricCapture?
    ) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onActivityPreSaveInstanceState(activity, outState, activityDuration)
            }
        }
    }

    /**
     * Here outState is non-null, unlike in onActivityPreSaveInstanceState.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onActivitySaveInstanceState(activity, outState)
            }
        }
    }

    override fun onActivityPreDestroyed(activity: Activity, activityDuration: EventTimeMetricCapture?) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onActivityPreDestroyed(activity, activityDuration)
            }
        }
    }

    /**
     * Carries only the activity; teardown timing arrives earlier through onActivityPreDestroyed.
     */
    override fun onActivityDestroyed(activity: Activity) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onActivityDestroyed(activity)
            }
        }
    }
}
