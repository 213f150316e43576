package com.instabug.anr.network

import com.instabug.anr.cache.AnrCacheManager
import com.instabug.commons.di.CommonsLocator
import com.instabug.commons.utils.toMap
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.networkv2.request.Request
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.PoolProvider
import org.json.JSONObject

/**
 * Stand-in for the SDK's ANR sync: on its own thread, each stored ANR is sent (POST /crashes/anr);
 * one the backend took gets its id, is told to the crash-sent callback and removed. A refusal
 * (rate limit, no network) leaves the rest for the next start.
 */
class AnrSyncManager private constructor() {
    fun start() = PoolProvider.e("ANR-sync").execute {
        for (anr in AnrCacheManager.retrieve()) {
            val request = Request("POST", "/crashes/anr")
            request.body = JSONObject().put("details", JSONObject(anr.details ?: "{}"))
                .put("state", JSONObject(anr.state?.toMap() ?: emptyMap<String, Any?>())).toString()
            var sent = false
            NetworkManager().doRequest("CRASH", 1, request, object : Request.Callbacks<RequestResponse, Throwable> {
                override fun onSucceeded(response: RequestResponse) {
                    if (response.responseCode != 200) return
                    anr.temporaryServerToken = JSONObject(response.responseBody as String).optString("id")
                    CommonsLocator.crashSentCallback.onCrashSent(CommonsLocator.crashMetadataMapper.anrToCrashMetadata(anr))
                    AnrCacheManager.delete(anr)
                    sent = true
                }

                override fun onFailed(error: Throwable) = InstabugSDKLogger.w("IBG-CR", "ANR sync stopped: $error")
            })
            if (!sent) break
        }
    }

    companion object {
        private val instance = AnrSyncManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
