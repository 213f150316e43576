/*
 * Records one analytics event each time the user opens support.
 */
package com.veltaren.android.analytics

import javax.inject.Inject

class SupportAnalytics @Inject constructor() : AbstractAnalytics() {
    fun trackSupportOpened() = trackEvent("Support Opened")
}
