/*
 * Extension helpers for RxJava streams. They move subscription work onto RxSchedulers.ioScheduler
 * and deliver results on RxSchedulers.ui(), and they register disposables in a
 * CompositeDisposable. They also resubscribe failed Single, Maybe and Observable sources with
 * exponential backoff. The three retry variants share one rule: zip each error with an attempt
 * index, mark non-retryable errors, then either wait on a timer (which triggers resubscription) or
 * rethrow.
 */
package com.veltaren.android.extensions

import com.veltaren.android.rx.RxSchedulers
import com.veltaren.android.util.NetworkState
import com.veltaren.android.util.NetworkStatus
import com.veltaren.android.util.UdemyHttpException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Retries only HTTP 5xx codes, so 503 gives true and 404 gives false.
 */
fun defaultRetry(code: Int) = isServerError(code)

/**
 * Both ends are inclusive, so 500 and 599 count and 600 does not.
 */
private fun isServerError(code: Int) = 500 <= code && 599 >= code

/**
 * The placement of subscribeOn does not matter. Because observeOn comes last, downstream operators
 * and subscribers run on the UI scheduler.
 */
inline fun <T> Single<T>.applySchedulers(): Single<T> =
    this.subscribeOn(RxSchedulers.ioScheduler)
        .observeOn(RxSchedulers.ui())

inline fun <T> Flowable<T>.applySchedulers(): Flowable<T> =
    this.subscribeOn(RxSchedulers.ioScheduler)
        .observeOn(RxSchedulers.ui())

inline fun Completable.applySchedulers(): Completable =
    this.subscribeOn(RxSchedulers.ioScheduler)
        .observeOn(RxSchedulers.ui())

inline fun <T> Maybe<T>.applySchedulers(): Maybe<T> =
    this.subscribeOn(RxSchedulers.ioScheduler)
        .observeOn(RxSchedulers.ui())

/**
 * Returns the same Disposable after adding it, so calls can be chained. Disposing or clearing the
 * composite later disposes this one too.
 */
inline fun Disposable.addTo(composite: CompositeDisposable): Disposable =
    this.apply { composite.add(this) }

// An attempt of -100 marks an error that must not be retried.
fun <T> Single<T>.retryWithBackoff(
    retries: Int = 2,
    delayMillis: Int = 1000,
    shouldRetryCode: (Int) -> Boolean = ::defaultRetry
) =
    this.retryWhen { errorFlowable ->
        errorFlowable
            .zipWith(0..retries, BiFunction { error: Throwable, attempt: Int ->
                if ((attempt < retries && error is IOException) ||
                    (attempt < retries && error is UdemyHttpException && shouldRetryCode(error.statusCode))
                ) Pair(error, attempt)
                else Pair(error, -100)
            })
            .flatMap { (error, attempt) ->
                if (attempt != -100 &&
                    NetworkStatus.currentState.compareState(NetworkState.CONNECTING) >= 0
                )
                    // Waits delayMillis times 2^attempt, which with the defaults is 1000, then
                    // 2000 ms. IOExceptions and retryable HTTP codes both stop after retries
                    // tries, so the last error passes through. Zipping with 0..retries caps the
                    // handler at retries + 1 errors.
                    Flowable.timer(
                        delayMillis * 2.0.pow(attempt).toLong(),
                        TimeUnit.MILLISECONDS
                    )
                else Flowable.error(error)
            }
    }

/**
 * Same backoff rule as the Single variant. A Maybe that completes empty emits no error, so it is
 * never retried.
 */
fun <T> Maybe<T>.retryWithBackoff(
    retries: Int = 2,
    delayMillis: Int = 1000,
    shouldRetryCode: (Int) -> Boolean = ::defaultRetry
) =
    this.retryWhen { errorFlowable ->
        errorFlowable
            .zipWith(0..retries, BiFunction { error: Throwable, attempt: Int ->
                if ((attempt < retries && error is IOException) ||
                    (attempt < retries && error is UdemyHttpException && shouldRetryCode(error.statusCode))
                ) Pair(error, attempt)
                else Pair(error, -100)
            })
            .flatMap { (error, attempt) ->
                if (attempt != -100 &&
                    NetworkStatus.currentState.compareState(NetworkState.CONNECTING) >= 0
                )
                    // Each timer emission makes retryWhen resubscribe the upstream. With
                    // delayMillis 500, attempt 1 waits 500 times 2, which is 1000 ms. If the
                    // network state compares below CONNECTING, the error is emitted at once
                    // instead.
                    Flowable.timer(
                        delayMillis * 2.0.pow(attempt).toLong(),
                        TimeUnit.MILLISECONDS
                    )
                else Flowable.error(error)
            }
    }

/**
 * Resubscribing restarts the whole Observable, so items emitted before a failure can be emitted
 * again on the next attempt.
 */
fun <T> Observable<T>.retryWithBackoff(
    retries: Int = 2,
    delayMillis: Int = 1000,
    shouldRetryCode: (Int) -> Boolean = ::defaultRetry
) =
    this.retryWhen { errorFlowable ->
        errorFlowable
            .zipWith(0..retries, BiFunction { error: Throwable, attempt: Int ->
                if ((attempt < retries && error is IOException) ||
                    (attempt < retries && error is UdemyHttpException && shouldRetryCode(error.statusCode))
                ) Pair(error, attempt)
                else Pair(error, -100)
            })
            .flatMap { (error, attempt) ->
                if (attempt != -100 &&
                    NetworkStatus.currentState.compareState(NetworkState.CONNECTING) >= 0
                )
                    // A timer is used here so the handler's result stays an Observable. Its single
                    // emission starts the next subscription.
                    Observable.timer(
                        delayMillis * 2.0.pow(attempt).toLong(),
                        TimeUnit.MILLISECONDS
                    )
                else Observable.error(error)
            }
    }
