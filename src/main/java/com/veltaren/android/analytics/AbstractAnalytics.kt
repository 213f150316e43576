package com.veltaren.android.analytics

import com.veltaren.android.dao.model.SimpleNameValuePair
import org.json.JSONObject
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

    /** An event with its attributes as JSON. */
    fun trackEvent(eventName: String, attributes: JSONObject) =
        trackEvent(eventName, attributes.keys().asSequence().associateWith { attributes.get(it) })

    fun trackEvent(eventName: String, vararg attributes: SimpleNameValuePair) =
        trackEvent(eventName, attributes.associate { it.name to (it.value ?: "") })
}
