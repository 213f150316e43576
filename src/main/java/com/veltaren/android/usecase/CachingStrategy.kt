package com.veltaren.android.usecase

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

/** How a use case keeps its last stream for the next caller. */
interface CachingStrategy {
    /** The kept stream, or null when there is none to reuse. */
    fun getCached(): Any?

    fun <T> cache(stream: Flowable<T>): Flowable<T>
    fun <T> cache(stream: Single<T>): Single<T>
    fun <T> cache(stream: Maybe<T>): Maybe<T>
    fun clear()
}
