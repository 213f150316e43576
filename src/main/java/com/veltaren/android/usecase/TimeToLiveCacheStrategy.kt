/*
 * Caches one Rx stream per strategy instance and serves it from getCached until its time to live
 * passes. Each cache overload clears old state, wraps the source so it runs once and replays its
 * result, and flags a fetch in progress. On completion the stored stream becomes a constant stream
 * of the result and the clock is stamped; an error clears everything.
 */
package com.veltaren.android.usecase

import com.veltaren.android.util.Clock
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

public class TimeToLiveCacheStrategy(private val clock: Clock, private val timeToLiveMillis: Long) :
    CachingStrategy {
    private var cachedStream: Any? = null
    private var cachedValue: Any? = null
    private var loadedAt: Long = 0
    private var fetching: Boolean = false

    override fun getCached(): Any? {
        // With timeToLiveMillis 60000 and loadedAt 1000, a call at 61000 keeps the stream, since
        // 60000 is not greater than the limit, while a call at 61001 clears it.
        val now = clock.now()
        // Expire the cached stream once its time to live has passed, unless a fetch is in progress
        if (!fetching && now - loadedAt > timeToLiveMillis) {
            clear()
        }
        return cachedStream
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> cache(stream: Flowable<T>): Flowable<T> {
        clear()
        cachedStream = stream
            .replay(1)
            .autoConnect()
            .doOnNext { cachedValue = it }
            .doOnComplete {
                // After completion the replaying stream is swapped for a one-item or empty
                // Flowable of the last emitted value, so later callers no longer touch the
                // upstream.
                cachedStream = if (cachedValue == null) Flowable.empty<T>() else Flowable.just(
                    cachedValue!! as T
                )
                loadedAt = clock.now()
                fetching = false
            }
            .doOnError { clear() }
        fetching = true
        return cachedStream as Flowable<T>
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> cache(stream: Single<T>): Single<T> {
        clear()
        cachedStream = stream
            .cache()
            .doOnSuccess {
                cachedStream = Single.just(it)
                loadedAt = clock.now()
                fetching = false
            }
            .doOnError { clear() }
        fetching = true
        return cachedStream as Single<T>
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> cache(stream: Maybe<T>): Maybe<T> {
        clear()
        cachedStream = stream
            .cache()
            .doOnSuccess {
                cachedStream = Maybe.just(it)
                loadedAt = clock.now()
                fetching = false
            }
            .doOnComplete {
                cachedStream = Maybe.empty<T>()
                loadedAt = clock.now()
                fetching = false
            }
            .doOnError { clear() }
        fetching = true
        // Because fetching was just set, getCached skips expiry here and returns the wrapped
        // stream.
        return getCached() as Maybe<T>
    }

    override fun clear() {
        fetching = false
        cachedStream = null
        cachedValue = null
        loadedAt = 0
    }
}
