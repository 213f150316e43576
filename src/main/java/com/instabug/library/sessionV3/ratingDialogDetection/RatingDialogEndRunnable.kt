/*
 * Passes the two constructor timestamps to a detector, submits its keyboard durations and then
 * resets it. Any Throwable is caught, passed to the diagnostics call and logged under the IBG-Core
 * tag, so nothing escapes run().
 */
package com.instabug.library.sessionV3.ratingDialogDetection

internal class RatingDialogEndRunnable(
    private val detector: RatingDialogDetector,
    private val startTime: Long,
    private val endTime: Long,
) : Runnable {
    override fun run() {
        try {
            // startTime goes into endTimeMs and endTime into keyboardTimeMs. Both are written
            // before submitKeyboardDurations() so that the submit reads them, and reset is called
            // only afterwards.
            detector.endTimeMs = startTime
            detector.keyboardTimeMs = endTime
            detector.submitKeyboardDurations()
            RatingDialogDetector.reset(detector)
        } catch (t: Throwable) {
            com.instabug.library.diagnostics.nonfatals.c.c("Error while ending RatingDialogDetection ", 0, t)
            com.instabug.library.util.InstabugSDKLogger.logError("IBG-Core", "Error while ending RatingDialogDetection ", t)
        }
    }
}
