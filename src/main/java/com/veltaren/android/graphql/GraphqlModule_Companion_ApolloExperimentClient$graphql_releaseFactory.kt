package com.veltaren.android.graphql

import com.apollographql.apollo3.ApolloClient
import com.veltaren.android.data.client.helper.ServerDomainSource
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.Call

/**
 * Takes the same two inputs as the main client factory, read from their providers on every get(),
 * but builds the client with GraphqlModule.apolloExperimentClient instead.
 */
internal class `GraphqlModule_Companion_ApolloExperimentClient$graphql_releaseFactory`(
    @JvmField val callFactoryProvider: Provider<Call.Factory>,
    @JvmField val serverDomainSourceProvider: Provider<ServerDomainSource>
) : Factory<ApolloClient> {
  override fun `get`(): ApolloClient {
    val callFactory = callFactoryProvider.`get`()
    val serverDomainSource = serverDomainSourceProvider.`get`()
    return GraphqlModule.apolloExperimentClient(callFactory, serverDomainSource)
  }
}
