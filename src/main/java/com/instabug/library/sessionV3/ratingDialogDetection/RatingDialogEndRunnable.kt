package com.instabug.library.sessionV3.ratingDialogDetection

internal class RatingDialogEndRunnable(
    private val detector: RatingDialogDetector,
    private val startTime: Long,
    private val endTime: Long,
) : Runnable {
    override fun run() {
        // Throwable is caught so nothing escapes this runnable onto its thread.
        try {
            detector.endTimeMs = startTime
            detector.keyboardTimeMs = endTime
            // Durations are submitted before reset() so the values just set are still present.
            detector.submitKeyboardDurations()
            detector.reset()
        } catch (t: Throwable) {
            androidx.media3.exoplayer.offline.b.A("Error while ending RatingDialogDetection ", t, 0, t, "IBG-Core", t)
        }
    }
}
