package com.veltaren.android.commonui.core.recyclerview

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltaren.android.commonui.core.RxFragment
import com.veltaren.android.commonui.util.Device
import javax.inject.Inject
import javax.inject.Provider

/**
 * A [RxFragment] that handles basic [RecyclerView] setup and updates yielded from the [RvController].
 */
abstract class RvFragment<T : RvViewModel<*, *>, U : RvController> :
    RxFragment<T>() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    // Hold on to the provider
    @Inject
    lateinit var rvControllerProvider: Provider<U>

    lateinit var rvController: U
        private set

    /**
     * Whether existing views are removed and recycled when the controller is reset.
     */
    protected open val alwaysRebuild = true

    private val loadMoreListener = object : LoadMoreListener {
        override fun canLoadMore(): Boolean {
            return !viewModel.endReached.get()
        }

        override fun isLoadingMore(): Boolean {
            return viewModel.loadingMore.get()
        }

        override fun loadMore() {
            val owner: LifecycleOwner? = viewModel.lifecycleOwner
            // A null owner, or one below CREATED, makes the load request a no-op.
            if (owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) {
                viewModel.loadMore()
            }
        }
    }

    /**
     * Shows or hides the loading UI.
     */
    abstract fun showLoading(show: Boolean)

    /**
     * The recycler view that shows the controller's models.
     */
    protected abstract fun getRecyclerView(): RecyclerView

    protected open fun attachLoadMoreListener() {
        rvController.setLoadMoreListener(loadMoreListener)
    }

    /**
     * @return If true, recyclerview's adapter is not detached when the fragment's view is destroyed.
     */
    protected open fun keepAdapterOnDestroyView(): Boolean {
        return false
    }

    override fun onPullToRefresh() {
        viewModel.refresh(false) {
            // Recycled views are kept after a pull-to-refresh.
            resetController(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        rvController.updateEmptyId(newConfig.orientation)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (!keepAdapterOnDestroyView()) {
            getRecyclerView().adapter = null
        }
    }

    override fun onPause() {
        super.onPause()
        rvController.syncMarkAsSeen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets a fresh controller from the provider.
        rvController = rvControllerProvider.get()
        getRecyclerView().adapter = rvController.adapter
        getRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        attachLoadMoreListener()
        val hasOldState = savedInstanceState != null
        // Restored state always loads; otherwise loading depends on shouldLoadInitial.
        if (hasOldState||shouldLoadInitial()){
            loadInitial(hasOldState)
        }
        // Reaching the end hides the loading UI; a false value never shows it.
        viewModel.endReached.onPropertyChanged { reached ->
            if (reached) showLoading(false)
        }
    }

    /**
     * Load the initial data.
     *
     * @param hasOldState true if has old state.
     */
    protected open fun loadInitial(hasOldState: Boolean) {
        // Loading UI is shown only when there is no state to restore.
        showLoading(!hasOldState)
    }

    /**
     * Reset adapter so that it has "reset view state."
     */
    protected fun resetController(clearRecycledViews: Boolean) {
        // Without an adapter, such as after onDestroyView detached it, there is nothing to reset.
        if (getRecyclerView().adapter == null) return
        // The old controller's pending build is cancelled and its listener detached before it is
        // replaced, so it can no longer trigger loads.
        rvController.apply {
            cancelPendingModelBuild()
            setLoadMoreListener(null)
        }
        rvController = rvControllerProvider.get()
        getRecyclerView().swapAdapter(
            rvController.adapter,
            alwaysRebuild || Device.isTablet()
        )
        attachLoadMoreListener()
        if (clearRecycledViews) {
            getRecyclerView().recycledViewPool.clear()
        }
    }
}
