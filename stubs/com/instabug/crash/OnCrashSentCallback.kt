package com.instabug.crash

import com.instabug.crash.models.CrashMetadata

/** Stand-in for the SDK crash module's callback told of each crash that reached the backend. */
fun interface OnCrashSentCallback {
    fun onCrashSent(crashMetaData: CrashMetadata)
}
