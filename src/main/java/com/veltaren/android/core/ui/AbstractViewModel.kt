package com.veltaren.android.core.ui

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.databinding.BaseObservable
import android.os.Bundle
import android.support.annotation.CallSuper
import io.reactivex.disposables.Disposable
import timber.log.Timber

/** Simpler Abstraction layer for ViewModels. This class does not use live data. */
abstract class AbstractViewModel(context: Context) : BaseObservable() {

  /**
   * Only the application context is kept, so the context passed in is not retained.
   */
  val appContext: Context = context.applicationContext

  var lifecycle: Lifecycle? = null
    private set
  private var lifecycleObserver: LifecycleObserver? = null
  private var disposables: LifecycleDisposable? = null
  private var ownsDisposables = false

  /**
   * Attaches the lifecycle and sub lifecycle to the lifecycle of this class.
   * By default, the subLifecycle will automatically clear when the [lifecycle] is terminal.
   * This allows by default the use of [addUntilStop] and the stop lifecycle events to have sane
   * defaults as the subLifecycle but if you need to expand this lifecycle you should supply the
   * lifecycleDisposable with your default lifecycle. In this case you are responsible for clearing
   * the child disposables.
   * This will declare a new disposable to clear as a child of [lifecycle].
   */
  @JvmOverloads
  fun attach(lifecycleOwner: LifecycleOwner, lifecycleDisposable: LifecycleDisposable? = null) {
    attach(lifecycleOwner.lifecycle, lifecycleDisposable)
  }

  /**
   * Attach this viewModel to the given lifecycle and diposable. The lifecycleDisposable is
   * optional, but the best practice is to supply the disposable if this view model depends on
   * another viewModel. If the disposable is supplied, this view model will not clear the child
   * disposables.
   */
  @JvmOverloads
  @CallSuper open fun attach(lifecycle: Lifecycle, lifecycleDisposable: LifecycleDisposable? = null ) {
    // Repeating an attach with the same lifecycle and the same disposable object does nothing.
    if (this.lifecycle == lifecycle && disposables == lifecycleDisposable) {
      return
    }
    if (this.lifecycle != null) {
      // Attaching twice is logged; the old lifecycle is released and the new one replaces it.
      Timber.e(IllegalStateException(javaClass.simpleName + " is already attached to a lifecycle!"))
      if (ownsDisposables) disposables?.clearDestroy()
      clearLifecycle()
    }
    this.lifecycle = lifecycle
    val observer = ViewModelLifecycleObserver()
    lifecycle.addObserver(observer)
    lifecycleObserver = observer
    // A supplied disposable belongs to the caller, so onPause, onStop and onDestroy never clear
    // it. One created here is cleared by this model.
    if (lifecycleDisposable != null) {
      disposables = lifecycleDisposable
      ownsDisposables = false
    } else {
      disposables = LifecycleDisposable()
      ownsDisposables = true
    }
  }

  private fun clearLifecycle() {
    lifecycleObserver?.let { lifecycle?.removeObserver(it) }
    lifecycle = null
    lifecycleObserver = null
    disposables = null
  }

  /** The lifecycle the model is attached to: work started for the model ends with it. */
  fun getContext(): Lifecycle = lifecycle ?: throw IllegalStateException(javaClass.simpleName + " is not attached to a lifecycle")

  // Public API

  open fun onCreate() {}
  open fun onStart() {}
  open fun onResume() {}

  open fun onPause() {
    if (ownsDisposables) disposables?.clearPause()
  }

  open fun onStop() {
    if (ownsDisposables) disposables?.clearStop()
  }

  open fun onDestroy() {
    // Disposables are cleared before the lifecycle is dropped. Afterwards addUntilDestroy and
    // addUntilStop only log and track nothing until attach is called again.
    if (ownsDisposables) disposables?.clearDestroy()
    clearLifecycle()
  }

  fun Disposable.addUntilDestroy() : Disposable {
    // When not attached, this is logged rather than thrown, and the disposable is returned
    // untracked.
    if (lifecycle == null) Timber.e(IllegalStateException("View Model is not attached to a lifecycle!"))
    disposables?.addUntilDestroy(this)
    return this
  }

  protected fun Disposable.addUntilStop() : Disposable{
    if (lifecycle == null) Timber.e(IllegalStateException("View Model is not attached to a lifecycle!"))
    disposables?.addUntilStop(this)
    return this
  }

  /* Like Fragments and Activities, in order to save the state of the model, override the save and
   * restore state methods and handle it there. */
  open fun saveState(outState: Bundle) {}
  open fun restoreState(inState: Bundle) {}

  /**
   * Forwards each lifecycle event to the matching open method of the enclosing view model.
   */
  inner class ViewModelLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = this@AbstractViewModel.onCreate()
    override fun onStart(owner: LifecycleOwner) = this@AbstractViewModel.onStart()
    override fun onResume(owner: LifecycleOwner) = this@AbstractViewModel.onResume()
    override fun onPause(owner: LifecycleOwner) = this@AbstractViewModel.onPause()
    override fun onStop(owner: LifecycleOwner) = this@AbstractViewModel.onStop()
    override fun onDestroy(owner: LifecycleOwner) = this@AbstractViewModel.onDestroy()
  }
}
