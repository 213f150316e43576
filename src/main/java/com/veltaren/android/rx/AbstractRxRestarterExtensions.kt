@file:JvmName("AbstractRxRestarterKt")

package com.veltaren.android.rx

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.IOException

/** If an error occurs on this flowable that is an IOException, the given [restartMethod]
 * is queued on the [restarter] to be called on its next connectivity event.
 */
fun <T> Flowable<T>.restartOnError(restarter: AbstractRxRestarter, restartMethod: () -> Any?): Flowable<T> =
    doOnError { restartIfIoError(restarter, restartMethod, it) }

/** If an error occurs on this single that is an IOException, the given [restartMethod]
 * is queued on the [restarter] to be called on its next connectivity event.
 */
fun <T> Single<T>.restartOnErrorSingle(restarter: AbstractRxRestarter, restartMethod: () -> Any?): Single<T> =
    doOnError { restartIfIoError(restarter, restartMethod, it) }

/** If an error occurs on this maybe that is an IOException, the given [restartMethod]
 * is queued on the [restarter] to be called on its next connectivity event.
 */
fun <T> Maybe<T>.restartOnErrorMaybe(restarter: AbstractRxRestarter, restartMethod: () -> Any?): Maybe<T> =
    doOnError { restartIfIoError(restarter, restartMethod, it) }

/**
 * Only IOException queues a restart; other errors pass through unchanged. doOnError leaves the
 * error flowing downstream either way. Each failure queues again, so repeated errors before a
 * connectivity event queue the method several times.
 */
private fun restartIfIoError(restarter: AbstractRxRestarter, restartMethod: () -> Any?, e: Throwable) {
  if (e is IOException) {
    restarter.enqueueRestart(restartMethod)
  }
}
