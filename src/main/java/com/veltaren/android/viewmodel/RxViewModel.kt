package com.veltaren.android.viewmodel

import android.content.Context
import android.databinding.ObservableBoolean
import android.os.Bundle
import com.veltaren.android.core.ui.AbstractViewModel
import com.veltaren.android.rx.RxRestarter
import com.veltaren.android.rx.RxSchedulers
import com.veltaren.android.rx.restartOnError
import com.veltaren.android.rx.restartOnErrorMaybe
import com.veltaren.android.rx.restartOnErrorSingle
import com.veltaren.android.util.NetworkStatus
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import timber.log.Timber

/**
 * This ViewModel's responsibility is two-fold: encapsulate view state information and restart of RxJava sequences
 * <br/>
 * This class encapsulates some common state information for display needed by views. Subclasses will have their
 * own view state information.
 * <br/>
 * This class wraps sequences with restart behavior.
 * <br/>
 * It is generic in order to support the emission of *specific* events relevant to the view.
 *
 */
abstract class RxViewModel<T>(context: Context) : AbstractViewModel(context) {
    val showProgress = ObservableBoolean(true)
    val showContent = ObservableBoolean(false)
    val showEmptyState = ObservableBoolean(false)
    val isRefreshing = ObservableBoolean(false)

    /**
     * A PublishProcessor replays nothing, so events emitted while no view subscribes are lost;
     * hide() keeps callers from casting events back to the processor.
     */
    private val eventsProcessor = PublishProcessor.create<T>()
    private val restarter = RxRestarter()

    /**
     * Event stream for the views, observed on the UI scheduler.
     */
    val events: Flowable<T> = eventsProcessor.hide().observeOn(RxSchedulers.ui())

    /**
     * Emit an event as necessary. Just a facade for [#eventsProcessor]'s onNext method.
     */
    fun emitEvent(event: T) {
        eventsProcessor.onNext(event)
    }


    /**
     * In order to keep views simpler, we manage connectivity status here, and provide an emitter for connectivity status.
     * <br/>
     * The [isOnline] field can be observed by views.
     */

    companion object {
        /**
         * Connectivity state is shared by every instance. One subscription serves all started view
         * models and lives only while at least one is started.
         */
        private val networkOnline = ObservableBoolean(NetworkStatus.isConnected)
        private var connectivitySubscription: Disposable? = null
        // Number of instances of this class that is attached to UI of something (activity, fragment..)
        private var visibleCount = 0

        /*
    Put data in the saved instance state
     */
        private const val SHOW_PROGRESS = "showProgress"
        private const val SHOW_CONTENT = "showContent"
        private const val SHOW_EMPTY_STATE = "showEmptyState"
        private const val IS_REFRESHING = "isRefreshing"

        private fun updateSubscription(newActiveCount: Int) {
            if (newActiveCount == 0) {
                connectivitySubscription?.dispose()
                connectivitySubscription = null
            } else if (connectivitySubscription == null) {
                // Refresh first, since connectivity changes were not observed while nobody was
                // subscribed.
                networkOnline.set(NetworkStatus.isConnected)
                connectivitySubscription = NetworkStatus.connectivityEvents.observeOn(RxSchedulers.ui()).subscribe { connectivityEvent -> networkOnline.set(connectivityEvent.isConnected) }
            }
            visibleCount = newActiveCount
        }
    }

    val isOnline: ObservableBoolean
        get() = networkOnline

    override fun onCreate() {
        super.onCreate()
        restarter.startRestarter().addUntilDestroy()
    }

    /**
     * Subclasses can override, but we guarantee to always call this before onLoadRequested.

     * @return Whether loading was already in place.
     */
    open fun loadIfNeeded(): Boolean {
        // An empty state also counts as loaded, because showEmpty sets showContent too.
        if (showContent.get() || showEmptyState.get()) {
            return true
        }
        showLoadingState()
        onLoadRequested()
        return false
    }

    /**
     * Subclasses can override, starting by calling super(t).
     */
    open fun handleError(t: Throwable) {
        if (Timber.treeCount > 0) {
            Timber.e(t, javaClass.simpleName + " loading failed!")
        }

        hideRefreshing()
        showProgress.set(false)
        // Content already shown stays visible after a failed load.
        if (!showContent.get()) {
            showContent.set(false)
        }
        onLoadError(t)
    }

    open fun refresh(includeContentLoading: Boolean = false) {
        // Without includeContentLoading, only the refresh indicator turns on and the current
        // content stays on screen.
        if (includeContentLoading) {
            showLoadingState()
        }
        isRefreshing.set(true)
        onLoadRequested()
    }

    protected open fun onLoadError(t: Throwable) {

    }

    protected open fun onLoadRequested() {

    }

    protected open fun showLoadingState() {
        showProgress.set(true)
        showContent.set(false)
        showEmptyState.set(false)
    }

    protected open fun showContentState() {
        showProgress.set(false)
        showContent.set(true)
    }

    protected open fun showEmpty() {
        // The empty state is drawn on top of the content state, so progress is hidden and
        // showContent is true as well.
        showContentState()
        showEmptyState.set(true)
    }

    fun hideRefreshing() {
        isRefreshing.set(false)
    }


    override fun saveState(outState: Bundle) {
        outState.putBoolean(SHOW_PROGRESS, showProgress.get())
        outState.putBoolean(SHOW_CONTENT, showContent.get())
        outState.putBoolean(SHOW_EMPTY_STATE, showEmptyState.get())
        outState.putBoolean(IS_REFRESHING, isRefreshing.get())
    }


    override fun restoreState(inState: Bundle) {
        // Bundle.getBoolean returns false for a missing key, so a bundle without these keys leaves
        // all four flags false.
        this.showProgress.set(inState.getBoolean(SHOW_PROGRESS))
        this.showContent.set(inState.getBoolean(SHOW_CONTENT))
        this.showEmptyState.set(inState.getBoolean(SHOW_EMPTY_STATE))
        this.isRefreshing.set(inState.getBoolean(IS_REFRESHING))
    }


    override fun onStart() {
        super.onStart()
        // Start and stop must stay paired, or the shared count drifts and the connectivity
        // subscription is never disposed or never created.
        updateSubscription(visibleCount + 1)
    }


    override fun onStop() {
        super.onStop()
        updateSubscription(visibleCount - 1)
    }


    /**
     * Returns the given Flowable after wrapping it with the restart behavior of [restarter].
     */

    protected fun <S> restartFlowable(flowable: Flowable<S>,
                                      restartMethod: () -> Any): Flowable<S> {
        // The restart wrappers share one restarter per instance, and restartMethod is what it
        // calls to rebuild the sequence.
        return flowable.restartOnError(restarter, restartMethod)
    }


    /**
     * Returns the given Single after wrapping it with the restart behavior of [restarter].
     */

    protected fun <S> restartSingle(single: Single<S>,
                                    restartMethod: () -> Any): Single<S> {
        return single.restartOnErrorSingle(restarter, restartMethod)
    }


    /**
     * Returns the given Maybe after wrapping it with the restart behavior of [restarter].
     */

    protected fun <S> restartMaybe(maybe: Maybe<S>,
                                   restartMethod: () -> Any): Maybe<S> {
        return maybe.restartOnErrorMaybe(restarter, restartMethod)
    }
}
