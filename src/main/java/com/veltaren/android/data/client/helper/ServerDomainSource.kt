package com.veltaren.android.data.client.helper

import com.veltaren.android.interfaces.NetworkConfiguration
import javax.inject.Inject

/**
 * The server of the signed-in organization: the API base URL without its REST path, so other
 * APIs of the same server (GraphQL) can be reached beside it.
 */
class ServerDomainSource @Inject constructor(private val networkConfiguration: NetworkConfiguration) {
    val serverDomain: String
        get() = networkConfiguration.getApiBaseUrl().removeSuffix("/").removeSuffix("/api-2.0")
}
