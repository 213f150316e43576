/*
 * Keeps a queue of restart callbacks and, once started, drains and runs it on each connectivity
 * event, which by default arrives on the UI scheduler. Enqueueing and draining lock the same
 * instance. stop disposes the subscription, and the cancel that follows clears anything still
 * queued.
 */
package com.veltaren.android.rx

import com.veltaren.android.util.Connectivity
import com.veltaren.android.util.NetworkStatus
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import kotlin.LazyThreadSafetyMode.NONE
import timber.log.Timber

/** A utility for outside consumers of a stream to restart it later.
 *
 * Queued restart methods are run on each event of the network connectivity stream.
 */
open class AbstractRxRestarter {
  private val streamLazy =
      lazy(NONE) { buildStream() }
  private var restartSubscription: Disposable? = null
  private var pendingRestarts = mutableListOf<() -> Any?>()

  protected fun start(): Disposable {
    if (restartSubscription != null) {
      Timber.e(IllegalStateException("RxRestarter is already started"))
    }
    return stream.subscribe { _ ->
      val currentRestarts = synchronized(this) {
        // Swaps in a fresh list under the lock and runs the old one outside it, so callbacks added
        // in the meantime wait for the next event.
        pendingRestarts.also { pendingRestarts = mutableListOf() }
      }
      currentRestarts.forEach {
        it.invoke()
      }
    }.also { subscription ->
      restartSubscription = subscription
    }
  }

  protected fun stop() {
    restartSubscription?.dispose()
    restartSubscription = null
  }

  fun enqueueRestart(restartMethod: () -> Any?) {
    synchronized(this) { pendingRestarts.add(restartMethod) }
  }

  protected open fun buildStream(): Flowable<out Connectivity> {
    return NetworkStatus.connectivityEvents
        .observeOn(RxSchedulers.uiScheduler)
        .doOnError { synchronized(this) { pendingRestarts.clear() } }
        .doOnCancel { synchronized(this) { pendingRestarts.clear() } }
  }

  /**
   * Must stay below streamLazy, whose value is read during construction. buildStream runs only on
   * the first start.
   */
  private val stream: Flowable<out Connectivity> by streamLazy
}
