package com.veltaren.android.graphql.internal

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query

/**
 * Runs operations on the Apollo client; the answer's data, or null when the server answered with
 * errors only. Network and HTTP failures are thrown.
 */
internal class InternalGraphqlClient(val apolloClient: ApolloClient) {
    suspend fun <D : Query.Data> executeQuery(apolloClient: ApolloClient, query: Query<D>): D? =
        apolloClient.query(query).execute().data

    suspend fun <D : Mutation.Data> executeMutation(apolloClient: ApolloClient, mutation: Mutation<D>): D? =
        apolloClient.mutation(mutation).execute().data
}
