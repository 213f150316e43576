/*
 * Stores a timestamp on one of two targets, chosen by mode. Mode 0 treats target as a
 * RatingDialogDetector and sets its startTimeMs. Any other mode treats it as a
 * RatingDialogDataManager. A target of the wrong type for its mode fails the cast with
 * ClassCastException.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

import com.instabug.library.sessionV3.manager.SessionManager
import com.instabug.library.util.extenstions.logVerbose

internal class RatingDialogTimestampRunnable(
    private val mode: Int,
    private val timestamp: Long,
    private val target: Any,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val target = target as RatingDialogDetector
                target.startTimeMs = timestamp
            }
            else -> {
                val target = target as RatingDialogDataManager
                // sessionStartTime is set only when store-rate mode is on, the installed-package
                // name is the Play Store package and a current session exists.
                if (target.isStoreRateModeEnabled()) {

                    // A null package name becomes "other", which never matches, so the timestamp
                    // is dropped.
                    val currentAppPackage = target.appDataProvider.getAppInstalledPackageName() ?: "other"

                    if (currentAppPackage.trim() == "com.android.vending" && SessionManager.currentSession != null) {
                        target.sessionStartTime = timestamp
                        "Custom Ratting Dialog API is invoked at $timestamp".logVerbose()
                    }
                }
            }
        }
    }

}
