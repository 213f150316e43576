package com.veltaren.android.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.jvm.JvmStatic

object RxSchedulers {
  /**
   * Main thread scheduler is resolved on first use; NONE leaves that lookup unsynchronized.
   */
  private val uiDefaultLazy =
      lazy(NONE) {
        AndroidSchedulers.mainThread()
      }
  private var initialized = false
  /** The cached scheduler to use for the main thread. */
  private var cachedUiScheduler: Scheduler? = null

  /** Marks the schedulers as initialized. */
  @JvmStatic
  fun markInitialized() {
    initialized = true
  }

  /** Gets the main thread scheduler. */
  @JvmStatic
  val uiScheduler: Scheduler
    get() = cachedUiScheduler ?: uiDefault

  /** Gets a scheduler on the IO thread pool. */
  @JvmStatic
  val ioScheduler: Scheduler
    // Each call returns RxJava's shared IO pool.
    get() = Schedulers.io()

  @JvmStatic
  val computationScheduler: Scheduler
    // Each call returns RxJava's shared computation pool.
    get() = Schedulers.computation()

  @JvmStatic
  fun io(): Scheduler = ioScheduler

  @JvmStatic
  fun ui(): Scheduler = uiScheduler

  private val uiDefault by uiDefaultLazy
}
