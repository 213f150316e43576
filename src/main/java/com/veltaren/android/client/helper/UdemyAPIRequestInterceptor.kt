package com.veltaren.android.client.helper

import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

/** Signs API requests with the session's access token and the visitor id. */
class UdemyAPIRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder().header("X-Visitor-UUID", visitorUUID)
        UdemyAPIConstants.token?.let { builder.header("Authorization", "Bearer $it") }
        return chain.proceed(builder.build())
    }

    companion object {
        @JvmField
        var visitorUUID: String = UUID.randomUUID().toString()
    }
}
