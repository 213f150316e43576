package com.veltaren.android.analytics

import com.veltaren.android.util.MetricsHelper
import com.veltaren.android.util.Utils
import dagger.Lazy
import javax.inject.Inject

/**
 * The app-wide tracker. Events named by a number ("7001" a sign-in, "7004" a course opened again)
 * are the API's mobile tracking events and go there through MetricsHelper, made at the first
 * one; the others go to the analytics service.
 */
open class BaseAnalytics @Inject constructor() : AbstractAnalytics() {
    @Inject lateinit var metricsHelper: Lazy<MetricsHelper>

    override fun trackEvent(eventName: String, attributes: Map<String, Any>?) {
        if (Utils.isNumeric(eventName)) {
            metricsHelper.get().trackEvent(eventName, attributes ?: emptyMap<String, Any>())
        } else {
            super.trackEvent(eventName, attributes)
        }
    }
}
