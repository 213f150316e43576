/*
 * Adds a custom store rate flag, under the key csr, to rating dialog JSON data, based on how long
 * after the saved session start the dialog happened. saveTimestamp and reset change
 * sessionStartTime only through the single-thread executor, while appendStoreRateMode reads it on
 * the calling thread. A write is therefore seen only after its queued task runs.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

import com.instabug.library.sessionV3.configurations.SessionConfigurations
import com.instabug.library.sessionV3.configurations.SessionV3Configurations
import com.instabug.library.sessionV3.providers.SessionProvider
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.SingleThreadPoolExecutor
import org.json.JSONObject

internal class RatingDialogDataManager(
    val appDataProvider: SessionProvider,
    private val rateDetectionConfigurations: SessionConfigurations,
    private val sessionConfigurations: SessionV3Configurations,
    private val executor: SingleThreadPoolExecutor
) : RatingDialogDataContract {

    var sessionStartTime: Long? = null

    override fun saveTimestamp(timestamp: Long) {
        executor.execute { sessionStartTime = timestamp }
    }

    override fun appendStoreRateMode(timestamp: Long, ratingDialogData: String?): String? {
        // Without a saved start time, or with the mode off, the input is returned unchanged.
        sessionStartTime ?: return ratingDialogData
        if (!isStoreRateModeEnabled()) return ratingDialogData

        val deltaMs = timestamp - (this.sessionStartTime ?: 0L)
        // Flag 1 means within the threshold and 2 means beyond it; with a start of 1000, a
        // timestamp of 4000 and a threshold of 5000, the delta is 3000 and the flag is 1.
        val csrFlag = if (deltaMs <= rateDetectionConfigurations.storeRateModeThresholdMs) 1 else 2

        val newData = try {
            // Null data starts a new JSON object; a string that is not valid JSON throws, the
            // error is reported, and the original string is returned.
            val json = ratingDialogData?.let { JSONObject(it) } ?: JSONObject()
            json.put("csr", csrFlag)
            json.toString()
        } catch (e: Throwable) {
            val message = "Something Went Wrong While adding Custom Store Rate Mode in Rating Dialog Data"
            com.instabug.library.diagnostics.nonfatals.c.c(message, 0, e)
            InstabugSDKLogger.logError("IBG-Core", message, e)
            null
        }

        return newData ?: ratingDialogData
    }

    fun isStoreRateModeEnabled(): Boolean =
        sessionConfigurations.isEnabled() && rateDetectionConfigurations.isRateDetectionEnabled() && rateDetectionConfigurations.storeRateModeEnabled

    override fun reset() {
        executor.execute {
            sessionStartTime = null
        }
    }
}
