package com.veltaren.android.analytics.dispatcher

import com.veltaren.android.analytics.EnrollmentType
import kotlinx.coroutines.CoroutineScope

/** Sends analytics events to one analytics service client, in its own coroutine scope. */
abstract class Dispatcher<T>(val client: T) : CoroutineScope {
    abstract suspend fun log(
        eventName: String,
        location: String,
        enrollmentType: EnrollmentType,
        listPrice: Long?,
        salePrice: Float?,
        discountPercentage: Int?,
        rating: Int?,
        bundle: Boolean
    )
}
