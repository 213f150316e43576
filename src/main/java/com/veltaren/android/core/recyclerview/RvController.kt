/*
 * Base Epoxy controller for paged lists. Subclasses build their models and call loadMore for items
 * near the start or end. loadMore attaches a bind listener that asks loadMoreListener for the next
 * page. A loadingMore flag stops repeated requests while many items bind, and buildModels clears
 * it again, so overrides of buildModels need to call super. loadingModel adds a spinner row only
 * while more can be loaded, and the LazyString helpers defer building model text.
 */
package com.veltaren.android.core.recyclerview

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.veltaren.android.featured.DynamicWidthCarousel
import com.veltaren.android.featured.DynamicWidthCarouselModel_
import com.veltaren.android.legacy.LoadingBindingModel_
import com.veltaren.android.util.LazyString
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

abstract class RvController : EpoxyController() {

    var loadMoreListener: LoadMoreListener? = null
    /**
     * Set when a page is requested and reset on the next build, so only one request goes out per
     * build.
     */
    private var loadingMore: Boolean = false
    /**
     * Number of items from the list's edge that trigger a load.
     */
    protected open val loadMoreOffset = DEFAULT_LOAD_MORE_OFFSET
    var emptyId = "0"

    override fun onExceptionSwallowed(exception: RuntimeException) {
        super.onExceptionSwallowed(exception)
        Timber.e(exception)
    }

    override fun buildModels() {
        // Re-enables loading on every model build, so once the list is rebuilt a further page can
        // be requested.
        loadingMore = false
    }

    fun updateEmptyId(orientation: Int) {
        emptyId = orientation.toString()
        requestModelBuild()
    }

    protected fun loadingModel() {
        // A null listener counts as unable to load, so no spinner is added.
        if (!(loadMoreListener?.canLoadMore() ?: false)) return

        LoadingBindingModel_()
                .apply { idWithSequenceChained("loading") }
                .addTo(this)
    }

    /**
     * With an offset of 3 and a size of 10, TOP fires for indexes 0 to 3 and BOTTOM fires for
     * indexes 7 to 9.
     */
    protected fun <T : EpoxyModel<*>, U> loadMore(location: LoadMoreLocation, onBindReference: (OnModelBoundListener<T, DataBindingEpoxyModel.DataBindingHolder>) -> U, size: Int, index: Int) {
        if (location == LoadMoreLocation.TOP) {
            if (index <= loadMoreOffset.coerceAtMost(size)) {
                applyLoadMoreListener(onBindReference)
            }
        } else if (index >= (size - loadMoreOffset).coerceAtLeast(0)) {
            applyLoadMoreListener(onBindReference)
        }
    }

    /**
     * The same BOTTOM rule applies here for a DynamicWidthCarousel model; the listener is attached
     * only when the index is near the end.
     */
    fun <T> loadMore(onBindReference: (OnModelBoundListener<DynamicWidthCarouselModel_, DynamicWidthCarousel>) -> T, size: Int, index: Int) {
        if (index >= (size - loadMoreOffset).coerceAtLeast(0)) {
            onBindReference(object : OnModelBoundListener<DynamicWidthCarouselModel_, DynamicWidthCarousel> {
                override fun onModelBound(model: DynamicWidthCarouselModel_, view: DynamicWidthCarousel, position: Int) {
                    // While loadingMore is set, later binds near the edge do nothing until
                    // buildModels clears it.
                    if (loadMoreListener.let { it != null && it.canLoadMore() } && !loadingMore) {
                        loadingMore = true
                        loadMoreListener?.onLoadMore()
                    }
                }
            })
        }
    }

    /**
     * Passes the listener to onBindReference, which the caller uses to register it on its model.
     */
    private fun <T : EpoxyModel<*>, U> applyLoadMoreListener(onBindReference: (OnModelBoundListener<T, DataBindingEpoxyModel.DataBindingHolder>) -> U) {
        onBindReference(object : OnModelBoundListener<T, DataBindingEpoxyModel.DataBindingHolder> {
                    override fun onModelBound(model: T, view: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
                        if (loadMoreListener.let { it != null && it.canLoadMore() } && !loadingMore) {
                            loadingMore = true
                            loadMoreListener?.onLoadMore()
                        }
                    }
                })
    }

    enum class LoadMoreLocation {
        TOP, BOTTOM
    }

    companion object {
        const val DEFAULT_LOAD_MORE_OFFSET = 3

        init {
            // Runs once when the companion class is initialised, turning off Epoxy's default
            // carousel snap helper.
            Carousel.setDefaultGlobalSnapHelperFactory(null)
        }
    }

    // Wraps the receiver in a LazyString whose text comes from toStringFunc
    fun <T> T.toLazyString(defaultValue: String = "", toStringFunc: (T)-> String): LazyString {
        return LazyString(this, { toStringFunc(this) }, defaultValue)
    }

    fun Instant?.toLazyString(formatter: DateTimeFormatter, zoneId: ZoneId? = null): LazyString? {
        // A null Instant gives null. With no zone given, the system default is read when the text
        // is formatted, not when this is called.
        return this?.let { instant -> LazyString(instant, { formatter.format(instant.atZone(zoneId ?: ZoneId.systemDefault())) }, "") }
    }

    fun <T> T.toLazyString(toStringFunc: (T)-> String): LazyString {
        return LazyString(this, { toStringFunc(this) }, "")
    }

}
