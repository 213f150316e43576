package com.veltaren.android.core

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View

import com.veltaren.android.core.fragment.AbstractViewModelFragment
import com.veltaren.android.util.AlertUtils
import com.veltaren.android.viewmodel.RxViewModel

/**
 * A common reactive fragment with a [ViewModel].
 */
abstract class RxFragment<T : RxViewModel<*>> : AbstractViewModelFragment<T>() {

    /**
     * Returns the [SwipeRefreshLayout] associated with this fragment or null if there is no refresh layout.
     */
    abstract val swipeRefreshLayout: SwipeRefreshLayout?

    /**
     * Delegate the loading of data to the subclasses.
     * @param force Whether to force loading or not.
     */
    abstract fun loadData(force: Boolean)

    /**
     * Check to see if we can refresh.
     * @return True if we can refresh, false otherwise.
     */
    open fun canRefresh(): Boolean {
        return viewModel.loadIfNeeded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // restore the viewModel
            viewModel.restoreState(savedInstanceState.getBundle(VIEW_MODEL_BUNDLE)!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read the abstract property once into a local so the null check covers the value actually
        // used.
        val swipeRefreshLayout = swipeRefreshLayout
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener {
                // The spinner is shown before the online check. The offline branch hides it again
                // so it does not stay spinning.
                viewModel.isRefreshing.set(true)

                if (viewModel.isOnline.get()) {
                    reload()
                } else {
                    AlertUtils.showOfflineAlert(context)
                    viewModel.hideRefreshing()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save viewModel state to the bundle so it can be restored in onCreate.
        val bundle = Bundle()
        viewModel.saveState(bundle)
        // The view model's keys go in a nested bundle, apart from the fragment's own keys.
        outState.putBundle(VIEW_MODEL_BUNDLE, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the flag so a recreated view does not start with the spinner showing.
        viewModel.isRefreshing.set(false)
    }

    /**View Logic **/

    protected fun handleRefresh(force: Boolean) {
        // force skips the loadIfNeeded check.
        if (force || canRefresh()) {
            loadData(force)
        }
    }

    open fun reload() {
        viewModel.refresh()
    }

    /**
     * The view is ready: a view brought back from saved state shows what the view model holds, a
     * new one has the view model load unless it already has.
     */
    open fun onViewReady(restored: Boolean) = handleRefresh(restored)

    companion object {
        private const val VIEW_MODEL_BUNDLE = "viewModel"
    }
}
