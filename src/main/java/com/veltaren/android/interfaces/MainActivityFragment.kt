package com.veltaren.android.interfaces

import android.content.Context

/** A page the main screen shows in a tab: the screen titles its bar with it and shows or hides the bar. */
interface MainActivityFragment {
    val isToolbarHidden: Boolean
    val isPullToRefreshEnabled: Boolean

    fun getTitle(context: Context): String

    fun scrollToTop()
}
