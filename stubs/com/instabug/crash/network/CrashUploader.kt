package com.instabug.crash.network

import android.content.Context
import com.instabug.commons.di.CommonsLocator
import com.instabug.commons.utils.toMap
import com.instabug.crash.cache.CrashesCache
import com.instabug.crash.models.CrashModel
import com.instabug.crash.settings.CrashRateLimitSettings
import com.instabug.crash.utils.deleteCrash
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.networkv2.limitation.RateLimiter
import com.instabug.library.networkv2.request.CrashUploadRunnable
import com.instabug.library.networkv2.request.DeferredCallBack
import com.instabug.library.networkv2.request.Request
import com.instabug.library.util.InstabugSDKLogger
import org.json.JSONObject
import java.io.IOException

/**
 * Stand-in for the SDK crash module's uploader: sends each stored crash (POST /crashes) unless
 * crashes are rate limited, hands the answer to CrashUploadRunnable, then sends the logs of the
 * crashes the backend took (POST /crashes/{token}/logs) and removes them.
 */
class CrashUploader(val context: Context, private val networkManager: NetworkManager) {
    val rateLimiter = RateLimiter(CrashRateLimitSettings.getInstance())

    class UploadCallback(val uploader: CrashUploader, val crash: CrashModel) : Request.Callbacks<RequestResponse, Throwable>, DeferredCallBack {
        override fun onSucceeded(response: RequestResponse) {
            if (response.responseCode == 200) {
                CrashUploadRunnable(this, JSONObject(response.responseBody as String).optString("id"), 0).run()
            } else {
                onFailed(IOException("Crash upload failed with " + response.responseCode))
            }
        }

        override fun onFailed(error: Throwable) = CrashUploadRunnable(this, error, 1).run()
    }

    fun uploadAll() {
        CrashesCache.retrieve().filter { it.crashState == CrashModel.READY_TO_BE_SENT }.forEach(::upload)
        CrashesCache.retrieve().filter { it.crashState == CrashModel.LOGS_READY_TO_BE_UPLOADED }.forEach(::uploadLogs)
    }

    fun upload(crash: CrashModel) {
        if (rateLimiter.isRateLimited()) {
            handleRateLimited(crash)
            return
        }
        rateLimiter.inputRateLimitedStart(System.currentTimeMillis())
        val request = Request("POST", "/crashes")
        request.body = JSONObject().put("type", crash.type.name).put("details", JSONObject(crash.details ?: "{}"))
            .put("state", JSONObject(crash.state?.toMap() ?: emptyMap<String, Any?>())).toString()
        networkManager.doRequest("CRASH", 1, request, UploadCallback(this, crash))
    }

    fun onUploadSucceeded(crash: CrashModel, responseBody: String) {
        crash.temporaryServerToken = responseBody
        CommonsLocator.crashSentCallback.onCrashSent(CommonsLocator.crashMetadataMapper.toCrashMetadata(crash))
    }

    fun handleRateLimited(crash: CrashModel) {
        InstabugSDKLogger.d("IBG-CR", "Crashes are rate limited: crash ${crash.id} is dropped")
        deleteCrash(context, crash)
    }

    private fun uploadLogs(crash: CrashModel) {
        val request = Request("POST", "/crashes/${crash.temporaryServerToken}/logs")
        request.body = JSONObject().put("state", JSONObject(crash.state?.toMap() ?: emptyMap<String, Any?>())).toString()
        networkManager.doRequest("CRASH", 1, request, object : Request.Callbacks<RequestResponse, Throwable> {
            override fun onSucceeded(response: RequestResponse) {
                if (response.responseCode == 200) deleteCrash(context, crash)
            }

            override fun onFailed(error: Throwable) = InstabugSDKLogger.e("IBG-CR", "Crash logs upload failed: $error")
        })
    }
}
