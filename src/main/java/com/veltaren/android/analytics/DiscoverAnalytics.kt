package com.veltaren.android.analytics

import javax.inject.Inject

class DiscoverAnalytics @Inject constructor() : AbstractAnalytics() {
    /** The user chose to browse courses without signing in. */
    fun trackBrowse() = trackEvent("Browse")
}
