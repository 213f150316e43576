/*
 * Returns every stream unchanged and reports no cached stream, so each caller subscribes to a new
 * one; clear has nothing to drop.
 */
package com.veltaren.android.usecase

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

/** Keeps nothing: every caller gets a new stream. */
object DoNotCacheStrategy : CachingStrategy {
    override fun getCached(): Any? = null
    override fun <T> cache(stream: Flowable<T>): Flowable<T> = stream
    override fun <T> cache(stream: Single<T>): Single<T> = stream
    override fun <T> cache(stream: Maybe<T>): Maybe<T> = stream
    override fun clear() {}
}
