package com.instabug.library.util.extenstions

import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.util.InstabugSDKLogger

/** Stand-in for the SDK's logging helpers. */
fun logMessage(message: String) = InstabugSDKLogger.logDebug("IBG-Core", message)

/** Logs a failed result, and reports it as non-fatal from priority 2 upwards; the result is returned as is. */
fun <T> Result<T>.logFailure(message: String, tag: String, priority: Int): Result<T> = also {
    exceptionOrNull()?.let {
        InstabugSDKLogger.logError(tag, message, it)
        if (priority >= 2) IBGDiagnostics.reportNonFatal(message, tag, it)
    }
}

// Sessions and session replay: R8 names of the SDK's logging helpers
/** Logs a session replay message at debug level. */
fun b(message: String, tag: String) = InstabugSDKLogger.logDebug(tag, message)

/** Logs a session replay message at verbose level. */
fun f(message: String, tag: String) = InstabugSDKLogger.v(tag, message)

fun String.logVerbose() = InstabugSDKLogger.v("IBG-Core", this)
