package com.instabug.early_crash.network

import com.instabug.commons.di.CommonsLocator
import com.instabug.crash.OnCrashSentCallback
import com.instabug.early_crash.caching.EarlyCrashCache
import com.instabug.early_crash.model.EarlyCrashModel
import com.instabug.early_crash.threading.EarlyCrashThreading
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.networkv2.request.Request
import com.instabug.library.util.InstabugSDKLogger
import org.json.JSONObject
import java.util.concurrent.Executor

/**
 * Stand-in for the SDK's early-crash uploader: sends each cached early crash, newest first; one
 * the backend took is removed from the cache and told to the callback. A refusal (rate limit, no
 * network) leaves the rest cached.
 */
class EarlyCrashUploader(
    private val cache: EarlyCrashCache,
    private val networkManager: NetworkManager,
    val executor: Executor,
    private val model: EarlyCrashModel,
    private val callback: OnCrashSentCallback
) : Runnable {
    override fun run() {
        val storage = EarlyCrashThreading.storage.cacheStorage
        for (reportId in cache.getCachedCrashes(storage).filterIsInstance<String>()) {
            val crashJson = cache.loadCrashJson(reportId, storage) ?: continue
            var sent = false
            networkManager.doRequest("CRASH", 1, model.toRequest(crashJson), object : Request.Callbacks<RequestResponse, Throwable> {
                override fun onSucceeded(response: RequestResponse) {
                    if (response.responseCode != 200) return
                    val token = JSONObject(response.responseBody as String).optString("id")
                    cache.deleteCrash(reportId, storage)
                    callback.onCrashSent(CommonsLocator.crashMetadataMapper.toCrashMetadata(model.toCrash(reportId, crashJson, token)))
                    sent = true
                }

                override fun onFailed(error: Throwable) = InstabugSDKLogger.w("IBG-CR", "Early crash upload stopped: $error")
            })
            if (!sent) break
        }
    }
}
