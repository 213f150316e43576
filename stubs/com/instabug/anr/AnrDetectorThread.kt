package com.instabug.anr

import android.os.Looper
import com.instabug.anr.model.Anr
import com.instabug.library.Instabug

/**
 * Stand-in for the SDK's ANR watchdog: probes the main looper every [THRESHOLD_MS]; a probe still
 * waiting after that is one ANR, told to the listener once, until the main looper runs again. It
 * stops when interrupted or when the SDK runs with another context.
 */
class AnrDetectorThread(
    private val listener: AnrListener,
    private val factory: Anr.Factory,
    private val worker: AnrMainThreadWorker
) : Thread("IBG-ANR-detector") {
    private val context = Instabug.getApplicationContext()

    private fun running() = !isInterrupted && Instabug.getApplicationContext() === context

    override fun run() {
        try {
            while (running()) {
                worker.post()
                sleep(THRESHOLD_MS)
                if (!worker.hasRun && running()) {
                    listener.onAnrDetected(factory.create(context, Looper.getMainLooper().thread, THRESHOLD_MS))
                    while (!worker.hasRun && running()) sleep(100)
                }
            }
        } catch (e: InterruptedException) {
            // stopped
        }
    }

    companion object {
        const val THRESHOLD_MS = 5000L
    }
}
