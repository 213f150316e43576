package com.veltaren.android.graphql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpCallFactory
import com.veltaren.android.data.client.helper.ServerDomainSource
import okhttp3.Call

/**
 * Builds the GraphQL clients. They send through the HTTP client given, which for the app's screens
 * is the default one, so requests go to the organization's host and carry the session.
 */
object GraphqlModule {
    @JvmStatic
    fun apolloClient(callFactory: Call.Factory, serverDomainSource: ServerDomainSource): ApolloClient =
        ApolloClient.Builder()
            .serverUrl(serverDomainSource.serverDomain + "/api/graphql/")
            .okHttpCallFactory(callFactory)
            .build()

    /** The client of the experiment operations, which the server answers on a path of their own. */
    @JvmStatic
    fun apolloExperimentClient(callFactory: Call.Factory, serverDomainSource: ServerDomainSource): ApolloClient =
        ApolloClient.Builder()
            .serverUrl(serverDomainSource.serverDomain + "/api/graphql/experiment/")
            .okHttpCallFactory(callFactory)
            .build()
}
