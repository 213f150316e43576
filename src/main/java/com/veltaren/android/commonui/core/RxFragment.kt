package com.veltaren.android.commonui.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veltaren.android.core.fragment.AbstractInjectedFragment
import javax.inject.Inject

/** A fragment injected together with its view model; a page with pull-to-refresh names its layout. */
abstract class RxFragment<T : Any> : AbstractInjectedFragment() {

    @Inject
    lateinit var viewModel: T

    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout?
}
