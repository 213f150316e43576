/*
 * Base for use cases that build a typed Rx stream from parameters and route it through a caching
 * strategy. Subclasses supply the stream, the cache wrapping and the completion step. createStream
 * runs them in this order: cache lookup or clear, build, wrap, then optional completion.
 */
package com.veltaren.android.usecase

public abstract class UseCase<StreamType, in ParamType : UseCaseParams>(cache: CachingStrategy) {
    private val cachingStrategy: CachingStrategy = cache

    protected fun createStream(
        useCaseParams: ParamType,
        withCompletion: Boolean = false,
        refresh: Boolean = false
    ): StreamType {
        // A refresh always clears and rebuilds. Otherwise any non-null cached value is cast to
        // StreamType and returned, skipping both the build and ensureCompletion.
        if (refresh) {
            cachingStrategy.clear()
        } else {
            val cached = cachingStrategy.getCached()
            if (cached != null) {
                return cached as StreamType
            }
        }

        val newStream = doCreateStream(useCaseParams, refresh)
        val stream = applyCache(cachingStrategy, newStream)
        return if (withCompletion) ensureCompletion(stream) else stream
    }

    /** The use case's stream for the given input, as its callers outside run it. */
    fun execute(useCaseParams: ParamType, withCompletion: Boolean, refresh: Boolean): StreamType =
        createStream(useCaseParams, withCompletion, refresh)

    protected abstract fun doCreateStream(
        useCaseParams: ParamType,
        refresh: Boolean
    ): StreamType

    protected abstract fun applyCache(cache: CachingStrategy, stream: StreamType): StreamType
    protected abstract fun ensureCompletion(stream: StreamType): StreamType
}
