/*
 * Sends course events through BaseAnalytics.trackEvent. The lecture-completed event carries the
 * lecture title under "lecture", or an empty string when the title is null.
 */
package com.veltaren.android.analytics

import javax.inject.Inject

class CourseAnalytics @Inject constructor() : BaseAnalytics(), ICourseAnalytics {
    override fun sendUnenrollSuccessEvent() = trackEvent("Unenroll Course Success")
    override fun sendUnenrollFailedEvent() = trackEvent("Unenroll Course Failed")
    override fun sendLectureCompleted(lectureTitle: String?) = trackEvent("Lecture Completed", mapOf("lecture" to (lectureTitle ?: "")))
}
