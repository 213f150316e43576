package com.veltaren.android.analytics

import com.leanplum.Leanplum
import com.veltaren.android.dao.model.SimpleNameValuePair
import org.json.JSONObject
import timber.log.Timber

/**
 * Base of the app's event trackers: events go to the app's analytics service (Leanplum), named,
 * with their attributes.
 */
abstract class AbstractAnalytics {
    open fun trackEvent(eventName: String, attributes: Map<String, Any>? = null) {
        Leanplum.track(eventName, attributes ?: emptyMap<String, Any>())
    }

    fun trackEvent(eventName: String) = trackEvent(eventName, null)

    fun trackEvent(eventName: String, vararg attributes: SimpleNameValuePair) =
        trackEvent(eventName, attributes.associate { it.name to (it.value ?: "") })

    fun trackEvent(eventName: String, attributes: JSONObject) =
        trackEvent(eventName, attributes.keys().asSequence().associateWith { attributes.get(it) })

    /** An event filed under a category, such as "login". */
    fun trackEvent(eventName: String, category: String) = trackEvent(eventName, mapOf("category" to category))

    open fun track(event: String) = trackEvent(event)
}
