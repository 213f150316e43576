/*
 * Fragment base that owns an injected view model and ties it to the fragment's lifecycle. onAttach
 * attaches the model with a LifecycleDisposable, which is then cleared in stages at pause, stop
 * and destroy. The model's state is saved under the "viewModel" key and restored in onCreate. The
 * onPropertyChanged helpers register data-binding callbacks and queue their removal in
 * destroyCallbacks, which runs when the view is destroyed.
 */
package com.veltaren.android.core.fragment

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.databinding.Observable
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle
import com.veltaren.android.activity.ConnectivityLifecycle
import com.veltaren.android.core.ui.AbstractViewModel
import com.veltaren.android.core.ui.LifecycleDisposable
import com.veltaren.android.subview.Screen
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Abstract class for a Fragment with a [AbstractViewModel]. Any injected objects (any fields
 * with a `@Inject` annotation) will be initialized in onAttach(), before onCreate() is called.
 */
abstract class AbstractViewModelFragment<T : AbstractViewModel> : AbstractInjectedFragment(), Screen {

    @Inject
    lateinit var viewModel: T

    private val lifecycleDisposable = LifecycleDisposable()
    private val destroyCallbacks: MutableList<() -> Unit> = mutableListOf()

    /**
     * Subclasses return false to skip viewModel.attach, and the model then gets no lifecycle or
     * disposable from this class.
     */
    protected open val shouldAttachToLifecycle = true

    override fun onAttach(context: Context) {
        // super.onAttach performs the Dagger injection, so viewModel is already set when attach is
        // called below.
        super.onAttach(context)
        if (shouldAttachToLifecycle) {
            viewModel.attach(lifecycle, lifecycleDisposable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The !! expects the key written by onSaveInstanceState, which always writes it. A
            // saved bundle without that key throws here.
            viewModel.restoreState(savedInstanceState.getBundle("viewModel")!!)
        }
        ConnectivityLifecycle.attach(this)
    }

    override fun onPause() {
        super.onPause()
        lifecycleDisposable.clearPause()
    }

    override fun onStop() {
        super.onStop()
        lifecycleDisposable.clearStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleDisposable.clearDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal runs on view destruction rather than fragment destruction. Clearing the list
        // lets a recreated view register fresh callbacks without old removals running again.
        destroyCallbacks.forEach { it() }
        destroyCallbacks.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle("viewModel", Bundle().also { viewModel.saveState(it) })
    }

    protected fun <V> ObservableField<V>.onPropertyChanged(removeOnDestroy: Boolean = true,
                                                           block: (V) -> Unit) {
        // The check only logs the error; the callback below is still registered either way.
        if (removeOnDestroy && !lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            val message = "method should not be called before onCreate() completes"
            Timber.e(IllegalStateException(message))
        }
        @Suppress("UNCHECKED_CAST")
        val callback = object : Observable.OnPropertyChangedCallback() {
            // A null value from get() is skipped, so block never receives null.
            override fun onPropertyChanged(observable: Observable, i: Int) {
                (observable as ObservableField<V>).get()?.let(block)
            }
        }
        addOnPropertyChangedCallback(callback)
        if (removeOnDestroy) {
            destroyCallbacks += { removeOnPropertyChangedCallback(callback) }
        }
    }

    protected fun ObservableBoolean.onPropertyChanged(removeOnDestroy: Boolean = true,
                                                      block: (Boolean) -> Unit) {
        if (removeOnDestroy && !lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            val message = "method should not be called before onCreate() completes"
            Timber.e(IllegalStateException(message))
        }
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                // Unlike the ObservableField variant, every change, including false, reaches
                // block.
                block((observable as ObservableBoolean).get())
            }
        }
        addOnPropertyChangedCallback(callback)
        if (removeOnDestroy) {
            destroyCallbacks += { removeOnPropertyChangedCallback(callback) }
        }
    }

    /**
     * The disposable is held until onDestroy clears it, and the receiver is returned so calls can
     * be chained.
     */
    protected fun Disposable.addDisposable(): Disposable {
        lifecycleDisposable.addUntilDestroy(this)
        return this
    }
}
