/*
 * Builds the Retrofit clients so that an HTTP error status fails a call with UdemyHttpException,
 * for RxJava 2 return types and for plain model types alike. RxCallAdapterFactory hands the stock
 * Rx adapter a StatusCheckedCall, which checks the status inside execute, while
 * SynchronousCallAdapterFactory executes the call at once on the calling thread.
 */
package com.veltaren.android.util

import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Type

/**
 * Retrofit asks call adapters in the order they were added: the Rx factory claims Rx types, the
 * synchronous one takes any other type but Call, and Call falls through to Retrofit's own adapter.
 * Scalars comes before Jackson, so String and primitive bodies are read as plain text.
 */
object NetworkUtils {

    /**
     * Retrofit on the base URL with Jackson bodies. Rx return types run on subscription; a model
     * return type runs the call at once. Both fail with UdemyHttpException on an error status.
     */
    @JvmStatic
    fun getRetrofit(baseUrl: String, clientBuilder: OkHttpClient.Builder, objectMapper: ObjectMapper): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(clientBuilder.build())
            .addCallAdapterFactory(RxCallAdapterFactory)
            .addCallAdapterFactory(SynchronousCallAdapterFactory)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .build()

    /** The system's HTTP user agent. */
    @JvmStatic
    fun getUserAgent(): String? = System.getProperty("http.agent")

    /** RxJava 2 calls whose error status fails them with UdemyHttpException, as the error handlers expect. */
    private object RxCallAdapterFactory : CallAdapter.Factory() {
        private val rx = RxJava2CallAdapterFactory.create()

        @Suppress("UNCHECKED_CAST")
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // For a non-Rx return type the stock factory gives null, and passing it on lets the
            // next factory be asked.
            val adapter = rx.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
            return object : CallAdapter<Any, Any> by adapter {
                /**
                 * Only adapt changes; the response type stays the stock adapter's, and that
                 * adapter runs the wrapped call through execute, where the status is checked.
                 */
                override fun adapt(call: Call<Any>): Any = adapter.adapt(StatusCheckedCall(call))
            }
        }
    }

    private class StatusCheckedCall(private val call: Call<Any>) : Call<Any> by call {
        override fun execute(): Response<Any> = call.execute().also { if (!it.isSuccessful) throw UdemyHttpException(it) }

        /**
         * A copy, such as one made for a new subscription, stays wrapped and still checks the
         * status.
         */
        override fun clone(): Call<Any> = StatusCheckedCall(call.clone())
    }

    private object SynchronousCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) == Call::class.java) return null
            return object : CallAdapter<Any, Any?> {
                override fun responseType(): Type = returnType

                override fun adapt(call: Call<Any>): Any? {
                    // Blocks the calling thread; a success with an empty body returns null.
                    val response = call.execute()
                    if (!response.isSuccessful) throw UdemyHttpException(response)
                    return response.body()
                }
            }
        }
    }
}
