/*
 * Holds stop-scoped and destroy-scoped disposables, each in a CompositeDisposable created on first
 * add; clearing a scope disposes its members and drops the composite, so later adds start a fresh
 * one instead of being disposed at once.
 */
package com.veltaren.android.core.ui

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class LifecycleDisposable {
  private var pauseDisposables: CompositeDisposable? = null
  private var stopDisposables: CompositeDisposable? = null
  private var destroyDisposables: CompositeDisposable? = null

  fun addUntilStop(disposable: Disposable) {
    if (stopDisposables == null) stopDisposables = CompositeDisposable()
    stopDisposables?.add(disposable)
  }

  fun addUntilDestroy(disposable: Disposable) {
    if (destroyDisposables == null) destroyDisposables = CompositeDisposable()
    destroyDisposables?.add(disposable)
  }

  fun clearPause() {
    pauseDisposables?.clear()
    pauseDisposables = null
  }

  /**
   * Only disposes; disposables added through addUntilDestroy survive a stop.
   */
  fun clearStop() {
    stopDisposables?.clear()
    stopDisposables = null
  }

  fun clearDestroy() {
    destroyDisposables?.clear()
    destroyDisposables = null
  }
}
