/*
 * Tests whether the internet can be reached by sending a HEAD request to baseUrl through the
 * injected OkHttp client, traced with Firebase Performance. One lazily created instance builds the
 * request once in init, so baseUrl must be set before instance is first read.
 */
package com.veltaren.android.util

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.veltaren.android.di.appInjector
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.Callable
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class CheckInternetAccess private constructor() {

    @Inject
    @field:Named("connectivityClient")
    lateinit var client: OkHttpClient

    private val requestBuilder = Request.Builder()

    init {
        appInjector.inject(this)
        // The URL is captured here only once, so later changes to baseUrl do not affect the
        // existing instance.
        requestBuilder.url(baseUrl)
        requestBuilder.head()
        requestBuilder.header("Connection", "close")
        requestBuilder.header("User-Agent", NetworkUtils.getUserAgent() ?: "Android")
    }

    /**
     * Runs the request only when subscribed, on whatever scheduler the caller picks. Any response,
     * whatever its status code, gives true. Only an IOException gives false; other exceptions
     * reach the subscriber as errors.
     */
    fun checkAccess(): Single<Boolean> {
        return Single.fromCallable(Callable<Boolean> {
            try {
                FirebasePerfOkHttpClient.execute(client.newCall(requestBuilder.build()))
                true
            } catch (e: IOException) {
                Timber.e(e)
                false
            }
        })
    }

    companion object {
        /**
         * The default lazy mode is synchronized, so concurrent first reads of instance still
         * create one object.
         */
        private val instanceLazy = lazy { CheckInternetAccess() }

        @JvmStatic
        var baseUrl = "http://www.connectivity-check.example"

        val instance: CheckInternetAccess
            get() = instanceLazy.value
    }
}
