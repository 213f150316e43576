package com.veltaren.android.core.recyclerview

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle
import android.os.Parcelable
import com.veltaren.android.core.model.Page
import com.veltaren.android.core.model.PagedResult
import com.veltaren.android.extensions.applySchedulers
import com.veltaren.android.util.UdemyHttpException
import com.veltaren.android.viewmodel.RxViewModel
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

abstract class RvViewModel<ResultType : Any, EventType>(context: Context) : RxViewModel<EventType>(context) {
  /**
   * createFirstPage is called during construction, so an override runs before the subclass's own
   * properties are initialized and must not read them.
   */
  var currentPage = createFirstPage()
    private set

  val hasMoreToLoad = ObservableBoolean(false)

  private var loading = false
  private var loadSubscription: Disposable? = null

  /** Loads the next page of data. */
  fun reload() {
    doLoad()
  }

  protected open fun createFirstPage(): Page = Page.getFirstPage()
  protected open fun createEndPage(): Page = Page.getFirstRemotePage()

  override fun refresh(clearCache: Boolean) {
    // Disposing the in-flight load runs its doOnDispose, which resets loading so the doLoad guard
    // does not block the next load.
    currentPage = createEndPage()
    loadSubscription?.dispose()
    super.refresh(clearCache)
  }

  override fun onLoadRequested() = doLoad()

  fun doLoad() {
    // Only one load runs at a time; calls made while a load is pending are ignored.
    if (loading) return
    loading = true
    loadSubscription?.dispose()

    val loadObs = load(currentPage)
        .doOnDispose { loading = false }

    loadSubscription = restartMaybe(loadObs, this::doLoad)
        .applySchedulers()
        .subscribeBy(onError = {
          loading = false

          if (it is UdemyHttpException && it.statusCode == 404) {
            handleNotFound()
          } else {
            handleError(it)
          }
        }, onComplete = {
          loading = false
          finishLoading(currentPage.isAfterFirst)
        }, onSuccess = {
          loading = false
          handleResult(it, currentPage.isAfterFirst)
        })
        .addUntilDestroy()
  }

  /**
   * Call this method to handle a successfully loaded result of any type. This will update
   * the hasMoreToLoad value based on #hasMoreItems, add the items with #addResult and
   * update the next page based on #computeNextPage.
   * If not refreshing, shows the content state; if #hasMore is false, shows empty.
   */
  open fun handleResult(result: ResultType, isRefreshing: Boolean) {
    hideRefreshing()
    hasMoreToLoad.set(hasMoreItems(result))
    addResult(result, isRefreshing)
    // The page is advanced only after the callback has read isAfterFirst from the page that was
    // just requested.
    currentPage = computeNextPage(currentPage, result)

    if (!isRefreshing) showContentState()
    if (!hasMore()) showEmpty()
  }

  fun finishLoading(isRefreshing: Boolean) {
    hideRefreshing()
    hasMoreToLoad.set(false)
    if (!isRefreshing && !hasMore()) showEmpty()
  }

  fun handleNotFound() {
    hasMoreToLoad.set(false)
    hideRefreshing()
  }

  protected open fun computeNextPage(currentPage: Page, result: ResultType): Page {
    if (result is PagedResult<*>) {
      // Only a local result with no more items ends paging and keeps the page number. From pageNum
      // 3 that gives Page(3, true); any other paged result gives Page(4, false).
      val isEnd = !result.hasMore && result.isLocal
      return Page(
          if (isEnd) currentPage.pageNum else currentPage.pageNum + 1,
          isEnd)
    } else {
      return Page(currentPage.pageNum + 1, currentPage.isRemoteOnly)
    }
  }

  protected abstract fun hasMoreItems(result: ResultType): Boolean
  /** Adds the items of the result but will not set the state to content. */
  protected abstract fun addResult(result: ResultType, isRefreshing: Boolean)

  /** Pass back the Maybe of the LoadResult to be used for loading */
  protected abstract fun load(page: Page): Maybe<out ResultType>

  /** Returns true if there are more items to load. */
  abstract fun hasMore(): Boolean

  /**
   * Called whenever the empty state is shown.
   */
  protected open fun onAfterLoadComplete() {}

  override fun showEmpty() {
    super.showEmpty()
    onAfterLoadComplete()
  }

  override fun saveState(outState: Bundle) {
    super.saveState(outState)
    outState.putParcelable(KEY_CURRENT_PAGE, currentPage)
    outState.putBoolean(KEY_HAS_MORE, hasMoreToLoad.get())
  }

  override fun restoreState(inState: Bundle) {
    super.restoreState(inState)
    // The non-null cast fails when the bundle was not written by saveState.
    currentPage = inState.getParcelable<Parcelable>(KEY_CURRENT_PAGE) as Page
    hasMoreToLoad.set(inState.getBoolean(KEY_HAS_MORE))
  }

  /**
   * Adds the given items to the list of this value, skipping items already in the list. This
   * method will initialize the value if the get() is null.
   *
   * @param items The new items to add to the end of the list.
   * @param refreshing If false will clear the list first.
   */
  protected fun <T> ObservableField<MutableList<T>>.updateObservableList(items: List<T>,
                                                                         refreshing: Boolean) {
    if (this.get() == null) this.set(ArrayList())
    this.get()?.let {
      if (!refreshing) it.clear()
      // Subtracting the current list skips items already present, so [a, b] plus [b, c] gives [a,
      // b, c].
      it.addAll(items - it)
      // Mutating the list in place raises no change event, so observers are notified here.
      this.notifyChange()
    }
  }

}

private const val KEY_CURRENT_PAGE = "currentPage"
private const val KEY_HAS_MORE = "hasMoreToLoad"
