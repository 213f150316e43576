package com.veltaren.android.interfaces

/** Where the API client sends its requests. */
interface NetworkConfiguration {
    fun getApiBaseUrl(): String
    fun isCustomEndpointEnabled(): Boolean
}
