package com.veltaren.android.interfaces

/** Where the API client sends its requests. */
interface NetworkConfiguration {
    fun getApiBaseUrl(): String
    /** The organization's site, whose pages (quizzes) the app shows. */
    fun getBaseUrl(): String
    fun isCustomEndpointEnabled(): Boolean
}
