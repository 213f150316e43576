package com.veltaren.android.client

import com.veltaren.android.dao.model.discovery.DiscoveryUnit
import io.reactivex.Single
import javax.inject.Inject

/** Data of the course landing pages. */
class CLPDataManager @Inject constructor(private val client: UdemyAPI20.UdemyAPI20Client) {
    /** The courses recommended for a course in the given place of the app. */
    fun getDiscoveryUnit(courseId: Long, context: String, pageSize: Int): Single<DiscoveryUnit> =
        client.getCourseDiscoveryUnit(courseId, context, pageSize)
}
