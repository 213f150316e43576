package com.veltaren.android.graphql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpCallFactory
import com.veltaren.android.data.client.helper.ServerDomainSource
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * The GraphQL clients. They send through the app's default HTTP client, so requests go to the
 * organization's host and carry the session like the REST API's.
 */
@Module
object GraphqlModule {
    @Provides
    @JvmStatic
    fun callFactory(@Named("default") clientBuilder: OkHttpClient.Builder): Call.Factory = clientBuilder.build()

    @Provides
    @JvmStatic
    fun apolloClient(callFactory: Call.Factory, serverDomainSource: ServerDomainSource): ApolloClient =
        ApolloClient.Builder()
            .serverUrl(serverDomainSource.serverDomain + "/api/graphql/")
            .okHttpCallFactory(callFactory)
            .build()

    /** The client of the experiment operations, which the server answers on a path of their own. */
    @Provides
    @Named("experiment")
    @JvmStatic
    fun apolloExperimentClient(callFactory: Call.Factory, serverDomainSource: ServerDomainSource): ApolloClient =
        ApolloClient.Builder()
            .serverUrl(serverDomainSource.serverDomain + "/api/graphql/experiment/")
            .okHttpCallFactory(callFactory)
            .build()
}
