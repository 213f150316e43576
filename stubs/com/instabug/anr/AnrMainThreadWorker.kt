package com.instabug.anr

import android.os.Handler
import android.os.Looper

/** Stand-in for the SDK's main-thread probe: a task posted to the main looper notes when it ran. */
class AnrMainThreadWorker {
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    var hasRun = true
        private set

    fun post() {
        hasRun = false
        handler.post { hasRun = true }
    }
}
