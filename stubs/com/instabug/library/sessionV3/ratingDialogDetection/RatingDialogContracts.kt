package com.instabug.library.sessionV3.ratingDialogDetection

import android.app.Activity

/** Stand-in for the SDK's rating dialog data contract: the custom rating call's time and the store rate mode it gives. */
interface RatingDialogDataContract {
    fun saveTimestamp(timestamp: Long)
    fun appendStoreRateMode(timestamp: Long, ratingDialogData: String?): String?
    fun reset()
}

/** Stand-in for the SDK's rating dialog detector contract: the activity callbacks it follows. */
interface RatingDialogDetectorContract {
    fun onActivityCreated(activity: Activity)
    fun onActivityResumed(screenName: String?)
    fun onActivityDestroyed(screenName: String?)
}

/** Stand-in for the SDK's rating dialog durations (microseconds): total, dialog shown, keyboard shown (null: none). */
class KeyboardDurationEvent(val totalDuration: Long, val dialogDuration: Long, val keyboardDuration: Long?)
