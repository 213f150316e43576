/*
 * Logs a "Complete enrollment" event with the enrollment details by launching the log call as a
 * coroutine from a shared dispatcher. The dispatcher is lateinit and must be assigned before the
 * first call that logs.
 */
package com.veltaren.android.analytics

import com.veltaren.android.analytics.dispatcher.Dispatcher
import com.veltaren.android.core.util.InternalSecurePreferences
import kotlinx.coroutines.launch

object AmplitudeAnalytics {
    lateinit var dispatcher: Dispatcher<*>
    
    var enabled = true

    private val preferences: InternalSecurePreferences = InternalSecurePreferences

    @JvmStatic
    fun enrollComplete(
        source: String,
        kind: EnrollmentType,
        listPrice: Long?,
        salePrice: Float?,
        discountPercentage: Int?,
        rating: Int?,
        bundle: Boolean
    ) {
        // Because this check comes first, the dispatcher is never read while logging is off, so it
        // can stay unassigned without throwing.
        if (!enabled) return
        
        dispatcher.launch {
            dispatcher.log(
                eventName = "Complete enrollment",
                location = source,
                enrollmentType = kind,
                listPrice = listPrice,
                salePrice = salePrice,
                discountPercentage = discountPercentage,
                rating = rating,
                bundle = bundle
            )
        }
    }
}
