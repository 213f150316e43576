/*
 * Measures the Play Core review dialog. It matches the dialog activity by its simple class name
 * and records microsecond times from System.nanoTime when the dialog is resumed and destroyed. On
 * destruction it sends a rating dialog event to SessionManager and then clears its state. Each
 * callback reads the clock on the calling thread, then posts to a PoolProvider thread that queues
 * the state change on the single-thread executor, so writes and the submit-and-reset step run in
 * order. On Android R and above, creating the dialog also attaches the keyboard window listener,
 * whose measured duration goes into the event.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

import android.app.Activity
import android.os.Build
import com.instabug.library.Instabug
import com.instabug.library.model.v3Session.SessionEvent
import com.instabug.library.sessionV3.configurations.SessionConfigurations
import com.instabug.library.sessionV3.configurations.SessionV3Configurations
import com.instabug.library.sessionV3.manager.SessionManager
import com.instabug.library.sessionV3.providers.SessionProvider
import com.instabug.library.util.AppUtils
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.util.threading.SingleThreadPoolExecutor

/**
 * RatingDialogDetector is used to detect how long keyboard was displayed during Rating Dialog
 */
internal class RatingDialogDetector(
    private val executor: SingleThreadPoolExecutor,
    private val sessionDataProvider: SessionProvider,
    private val windowHolder: KeyboardWindowHolder,
    val ratingDialogConfigs: SessionConfigurations,
    val sessionConfigurations: SessionV3Configurations
) : RatingDialogDetectorContract {

    /**
     * Holds microseconds from System.nanoTime, set when the dialog is resumed.
     */
    var startTimeMs: Long? = null
    var endTimeMs: Long? = null
    /**
     * Holds wall-clock time in microseconds, captured when the dialog is destroyed.
     */
    var keyboardTimeMs: Long? = null

    override fun onActivityCreated(activity: Activity) {
        executor.execute {
            scheduleDetection(this, activity)
        }
    }

    override fun onActivityResumed(screenName: String?) {
        // The time is read before the screen check and before the thread hops, so queuing delay
        // does not add to the measured duration.
        val startTime = System.nanoTime() / 1_000
        if (!isPlayCoreDialog(screenName)) return

        PoolProvider.postTask(
            Runnable { executor.execute { startTimeMs = startTime } },
            THREAD_NAME
        )
    }

    override fun onActivityDestroyed(screenName: String?) {
        val endTime = System.nanoTime() / 1_000
        val viewEndTimeMicros = System.currentTimeMillis() * 1_000
        if (!isPlayCoreDialog(screenName)) return

        PoolProvider.postTask(
            Runnable {
                executor.execute {
                    endTimeMs = endTime
                    keyboardTimeMs = viewEndTimeMicros
                    submitKeyboardDurations()
                    reset(this)
                }
            },
            THREAD_NAME
        )
    }

    /**
     * Compares the trimmed name, and a null name never matches.
     */
    private fun isPlayCoreDialog(screenName: String?) =
        screenName?.trim() == PLAY_CORE_DIALOG_CLASS_NAME

    fun submitKeyboardDurations() {
        val endTimeMicros = endTimeMs ?: 0L
        // Both ends come from System.nanoTime in microseconds, so a resume at 2_000_000 and a
        // destroy at 5_000_000 give a dialog duration of 3_000_000 microseconds.
        val dialogDuration = endTimeMicros - (startTimeMs ?: 0L)
        val totalDuration = keyboardTimeMs ?: 0L
        val installerPackage =
            Instabug.getApplicationContext()?.let { AppUtils.getInstallerPackageName(it) } ?: DEFAULT_PKG_NAME

        // The event is sent only for installs by the Play Store package, only when all three times
        // are positive, and only when the end is after the start; a null context falls back to
        // other, so nothing is sent.
        if (
            installerPackage.trim() == PLAY_STORE_PKG &&
            (startTimeMs ?: 0L) > 0L &&
            endTimeMs ?: 0L > 0L &&
            keyboardTimeMs ?: 0L > 0L &&
            endTimeMs ?: 0L > (startTimeMs ?: 0L)
        ) {
            // Keyboard duration is only tracked on Android R and above; a non-positive value is sent as null
            val keyboardDuration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowHolder.keyboardDuration.takeIf { it > 0L }
            } else {
                null
            }
            val data = KeyboardDurationEvent(
                totalDuration,
                dialogDuration,
                keyboardDuration
            )

            val session = SessionEvent.RatingDialog(data)

            SessionManager.sendEvent(session, true)
        }
    }

    internal companion object {
        private const val THREAD_NAME = "RATING_DIALOG_EXECUTOR"
        private const val PLAY_CORE_DIALOG_CLASS_NAME = "PlayCoreDialogWrapperActivity"
        private const val DEFAULT_PKG_NAME = "other"
        private const val PLAY_STORE_PKG = "com.android.vending"

        /**
         * Clears all three times so a later dialog cannot reuse values from this one; the window
         * holder is reset only on R and above, matching where its listener is set.
         */
        fun reset(detector: RatingDialogDetector) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                detector.windowHolder.reset()
            }
            detector.startTimeMs = null
            detector.endTimeMs = null
            detector.keyboardTimeMs = null
        }

        fun scheduleDetection(detector: RatingDialogDetector, activity: Activity) {
            // Only the Play Core dialog activity gets a keyboard listener; every other activity
            // returns at once.
            if (!detector.isPlayCoreDialog(activity::class.simpleName)) {
                return
            }
            // Solution to detect keyboard visibility for activity = Connect the
            // rootView of this Activity to KeyboardListener to be notified for any of the insets changed.
            PoolProvider.postTask(
                Runnable {
                    // Failures while attaching the listener are reported as a nonfatal and logged,
                    // rather than propagating out of the posted task.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            detector.windowHolder.setListener(activity)
                        } else {
                            InstabugSDKLogger.d(
                                "IBG-Core",
                                "Skipping keyboard duration detection"
                            )
                        }
                    } catch (e: Throwable) {
                        com.instabug.library.diagnostics.nonfatals.c.c("Error while initializing RatingDialogDetection ", 0, e)
                        InstabugSDKLogger.logError("IBG-Core", "Error while initializing RatingDialogDetection ", e)
                    }
                },
                THREAD_NAME
            )
        }
    }
}
