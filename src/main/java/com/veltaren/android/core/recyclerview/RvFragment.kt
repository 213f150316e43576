/*
 * Base fragment that shows an RvViewModel's data in a RecyclerView through a controller taken from
 * an injected provider. onViewCreated connects the controller's adapter, the layout manager, a
 * data observer and a load-more listener backed by the view model, then calls onViewReady. Each
 * time refreshing ends, swapAdapter replaces the controller with a new one and moves the observer
 * and listener to it. The observer scrolls to the top when items are inserted at position 0.
 */
package com.veltaren.android.core.recyclerview

import android.content.res.Configuration
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.veltaren.android.core.RxFragment
import javax.inject.Inject
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
abstract class RvFragment<T, U : RvController> : RxFragment<T>()
        where T : RvViewModel<*, *> {

    @Inject
    protected lateinit var rvControllerProvider: Provider<U>

    protected lateinit var rvController: U
        private set

    abstract val recyclerView: RecyclerView

    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            recyclerView.layoutManager?.apply {
                // Skipped for stackFromEnd lists, whose visible start is at the bottom.
                if (this is LinearLayoutManager && !this.stackFromEnd && positionStart == 0) {
                    this.scrollToPosition(0)
                }
            }
        }
    }

    abstract fun updateRvController(refresh: Boolean = false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvController = rvControllerProvider.get()
        recyclerView.adapter = rvController.adapter
        recyclerView.layoutManager = createLayoutManager()
        rvController.adapter.registerAdapterDataObserver(adapterDataObserver)
        rvController.loadMoreListener = loadMoreListener
        // When a refresh finishes, the new data is built by a fresh controller.
        viewModel.isRefreshing.onPropertyChanged(false) { isRefreshing ->
            if (!isRefreshing) swapAdapter()
        }

        // True when the view is being restored from saved state.
        onViewReady(savedInstanceState != null)
    }

    override fun loadData(refresh: Boolean) {
        updateRvController(refresh)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer refers to recyclerView, so it is removed along with the view.
        rvController.adapter.unregisterAdapterDataObserver(adapterDataObserver)
        recyclerView.adapter = null
    }

    open fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    protected fun swapAdapter(clearPool: Boolean = false) {
        rvController.adapter.unregisterAdapterDataObserver(adapterDataObserver)
        // The old controller's listener is cleared so its bound items can no longer request pages.
        rvController.loadMoreListener = null
        rvController = rvControllerProvider.get()
        // Passing true removes and recycles the views of the old adapter.
        recyclerView.swapAdapter(rvController.adapter, true)
        rvController.adapter.registerAdapterDataObserver(adapterDataObserver)
        rvController.loadMoreListener = loadMoreListener
        // clearPool also drops the recycled views kept from the old adapter.
        if (clearPool) {
            recyclerView.recycledViewPool.clear()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig != null) {
            rvController.updateEmptyId(newConfig.orientation)
        }
    }

    private val loadMoreListener = object : LoadMoreListener {
        override fun canLoadMore(): Boolean {
            // Read each time an item near the edge binds, so its current value decides.
            return viewModel.hasMoreToLoad.get()
        }

        override fun onLoadMore() {
            // The next page is requested through viewModel.reload(); RvController blocks repeat
            // calls until its next build.
            viewModel.reload()
        }
    }
}
