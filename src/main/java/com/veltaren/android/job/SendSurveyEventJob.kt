/*
 * Queued job that sends a survey event as JSON to the page-events API. Before sending, it fills in
 * the event's watched minutes from the locally stored course. Any failure is retried, and a
 * cancelled run only logs the throwable.
 */
package com.veltaren.android.job

import com.birbit.android.jobqueue.RetryConstraint
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltaren.android.client.UdemyPageEventsAPI
import com.veltaren.android.dao.CourseModel
import com.veltaren.android.dao.model.SurveyEventLog
import com.veltaren.android.di.AppComponent
import com.veltaren.android.helper.L
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SendSurveyEventJob(private val courseId: Long, private val event: SurveyEventLog) : UdemyBaseJob(true, "c", Priority.SYNC_LOW) {

    @Inject lateinit var courseModel: CourseModel
    @Inject lateinit var udemyPageEventsAPIClient: UdemyPageEventsAPI.UdemyPageEventsAPIClient
    @Inject lateinit var mapper: ObjectMapper

    @Throws(Throwable::class)
    override fun onRun() {
        // If the course is not stored locally, totalWatchedMinutes keeps whatever value the event
        // already had.
        val course = courseModel.getCourse(courseId)
        if (course != null) {
            // Integer division truncates, so 150000 ms gives 150 s and then 2 minutes.
            event.totalWatchedMinutes = (course.totalTimeWatchedMillis / 1000 / 60).toInt()
        }
        val json = mapper.writeValueAsString(event)
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        udemyPageEventsAPIClient.sendSurveyEvent(body)
    }

    override fun onAdded() {}

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        L.logException(throwable)
    }

    /**
     * Every throwable leads to a retry. Only when the queue cancels the job does onCancel log the
     * error.
     */
    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint {
        return RetryConstraint.RETRY
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }
}
