package com.veltaren.android.analytics

import timber.log.Timber

/**
 * Base of the app's event trackers. No analytics service is wired into this build, so events go
 * to the log.
 */
abstract class AbstractAnalytics {
    open fun trackEvent(eventName: String, attributes: Map<String, Any>? = null) {
        Timber.tag("Analytics").i("%s %s", eventName, attributes ?: emptyMap<String, Any>())
    }

    fun trackEvent(eventName: String) = trackEvent(eventName, null)

    /** An event filed under a category, such as "login". */
    fun trackEvent(eventName: String, category: String) = trackEvent(eventName, mapOf("category" to category))
}
