/*
 * Handles one deferred result of a crash upload and picks its path from kind: 0 treats data as the
 * server's response body, and any other value treats it as the Throwable the upload failed with.
 * Both paths cast target to CrashUploader.UploadCallback and act through its uploader and crash.
 */
package com.instabug.library.networkv2.request

import android.content.ContentValues
import com.instabug.commons.utils.isRateLimited
import com.instabug.crash.cache.CrashesCache
import com.instabug.crash.network.CrashUploader
import com.instabug.crash.utils.deleteCrash
import com.instabug.library.networkv2.RateLimitedException
import com.instabug.library.util.InstabugSDKLogger

internal class CrashUploadRunnable(private val target: DeferredCallBack, private val data: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val uploadCallback = target as CrashUploader.UploadCallback
                val responseBody = data as String?
                val uploader = uploadCallback.uploader
                // A null body only logs a warning, and the crash is neither deleted nor updated.
                if (responseBody != null) {
                    val crash = uploadCallback.crash
                    // On a rate-limited body the crash is still reported as succeeded, then
                    // deleted, so no token update follows.
                    if (isRateLimited(responseBody)) {
                        uploader.onUploadSucceeded(crash, responseBody)
                        deleteCrash(uploader.context, crash)
                    } else {
                        uploader.onUploadSucceeded(crash, responseBody)
                        val temporaryServerToken = crash.temporaryServerToken
                        // The cache row is updated, keyed by crash.id, only when a token came
                        // back; otherwise its crash_state stays as it was.
                        if (temporaryServerToken != null) {
                            // mark the crash logs as ready to be uploaded with the received token
                            val values = ContentValues()
                            values.put("temporary_server_token", temporaryServerToken)
                            values.put("crash_state", "LOGS_READY_TO_BE_UPLOADED")
                            CrashesCache.update(values, crash.id)
                        }
                    }
                } else {
                    InstabugSDKLogger.w("IBG-CR", "Crash uploading response was null, aborting...")
                }
            }
            else -> {
                val uploadCallback = target as CrashUploader.UploadCallback
                // This is a non-null cast, so null data throws here.
                val throwable = data as Throwable
                val uploader = uploadCallback.uploader
                // A rate-limit failure stores the exception's period on the uploader's rate
                // limiter, then hands the crash to handleRateLimited; any other Throwable is only
                // logged.
                if (throwable is RateLimitedException) {
                    uploader.rateLimiter.setLimitedUntil(throwable.period)
                    uploader.handleRateLimited(uploadCallback.crash)
                } else {
                    InstabugSDKLogger.e("IBG-CR", "Something went wrong while uploading crash")
                }
            }
        }
    }
}
