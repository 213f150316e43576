package com.veltaren.android.util

import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Type

object NetworkUtils {

    /**
     * Retrofit on the base URL with Jackson bodies. Rx return types run on subscription; a model
     * return type runs the call at once and throws UdemyHttpException on an error status.
     */
    @JvmStatic
    fun getRetrofit(baseUrl: String, clientBuilder: OkHttpClient.Builder, objectMapper: ObjectMapper): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(clientBuilder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(SynchronousCallAdapterFactory)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .build()

    /** The system's HTTP user agent. */
    @JvmStatic
    fun getUserAgent(): String? = System.getProperty("http.agent")

    private object SynchronousCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) == Call::class.java) return null
            return object : CallAdapter<Any, Any?> {
                override fun responseType(): Type = returnType

                override fun adapt(call: Call<Any>): Any? {
                    val response = call.execute()
                    if (!response.isSuccessful) throw UdemyHttpException(response)
                    return response.body()
                }
            }
        }
    }
}
