/*
 * Gives RxJava Maybe and Single a retry with growing delays: both pass each failure to backoff
 * through retryWhen.
 */
package com.veltaren.android.extensions

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.TimeUnit

private const val BACKOFF_RETRIES = 3
private const val BACKOFF_FIRST_DELAY_MILLIS = 1000L

/** Retries after a network failure, up to three times, waiting 1, 2 and 4 seconds. */
private fun backoff(errors: Flowable<Throwable>): Flowable<Long> =
    errors.zipWith(Flowable.range(1, BACKOFF_RETRIES + 1), { error: Throwable, attempt: Int -> error to attempt })
        .flatMap { (error, attempt) ->
            if (error is IOException && attempt <= BACKOFF_RETRIES) {
                // Attempt 3 waits 1000 shl 2 = 4000 ms.
                Flowable.timer(BACKOFF_FIRST_DELAY_MILLIS shl (attempt - 1), TimeUnit.MILLISECONDS)
            } else {
                // Other errors end the stream with that error, and so does the fourth failure,
                // which the range's extra element pairs.
                Flowable.error(error)
            }
        }

fun <T> Maybe<T>.exponentialBackoff(): Maybe<T> = retryWhen(::backoff)

fun <T> Single<T>.exponentialBackoff(): Single<T> = retryWhen(::backoff)
