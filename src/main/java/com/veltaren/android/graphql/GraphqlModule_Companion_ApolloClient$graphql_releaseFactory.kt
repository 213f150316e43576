/*
 * Dagger factory for the main ApolloClient. Each get() reads a Call.Factory and a
 * ServerDomainSource from their providers and passes them to GraphqlModule.apolloClient, which
 * builds the client.
 */
package com.veltaren.android.graphql

import com.apollographql.apollo3.ApolloClient
import com.veltaren.android.data.client.helper.ServerDomainSource
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.Call

internal class `GraphqlModule_Companion_ApolloClient$graphql_releaseFactory`(
    @JvmField val callFactoryProvider: Provider<Call.Factory>,
    @JvmField val serverDomainSourceProvider: Provider<ServerDomainSource>
) : Factory<ApolloClient> {
  override fun `get`(): ApolloClient {
    val callFactory = callFactoryProvider.`get`()
    val serverDomainSource = serverDomainSourceProvider.`get`()
    return GraphqlModule.apolloClient(callFactory, serverDomainSource)
  }
}
