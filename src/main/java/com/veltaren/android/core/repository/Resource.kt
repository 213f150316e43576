package com.veltaren.android.core.repository

import com.apollographql.apollo3.exception.ApolloHttpException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * One step of a repository call as its flow reports it: loading started or ended, the data, or
 * what went wrong.
 */
sealed class Resource<out T> {
    data class Loading(val isLoading: Boolean) : Resource<Nothing>()

    data class Success<out T>(val data: T?) : Resource<T>()

    /** The server answered with an HTTP error status. */
    data class HttpError(val code: Int, val message: String?) : Resource<Nothing>()

    /** The call failed before an answer came (no connection, unreadable answer...). */
    data class Error(val throwable: Throwable) : Resource<Nothing>()
}

/**
 * Runs [block] once collected: loading starts, then its result or its failure, then loading ends.
 */
fun <T> resourceFlow(block: suspend () -> T?): Flow<Resource<T>> = flow {
    emit(Resource.Loading(true))
    val result = try {
        Resource.Success(block())
    } catch (e: ApolloHttpException) {
        Resource.HttpError(e.statusCode, e.message)
    } catch (e: Exception) {
        Resource.Error(e)
    }
    emit(result)
    emit(Resource.Loading(false))
}
