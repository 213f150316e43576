/*
 * Loads a course's survey straight from the API client, while survey events and new answers are
 * handed to the job executer as jobs rather than sent from here. This lets a caller record an
 * event or an answer without waiting on the network.
 */
package com.veltaren.android.client

import com.veltaren.android.dao.model.SurveyContainer
import com.veltaren.android.dao.model.SurveyEventLog
import com.veltaren.android.dao.model.SurveyResponse
import com.veltaren.android.job.JobExecuter
import com.veltaren.android.job.SendSurveyEventJob
import com.veltaren.android.job.SendSurveyResponseJob
import com.veltaren.android.rx.RxSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

/** A course's survey: the questions and the learner's answers, events about it and new answers. */
@Singleton
class SurveyDataManager @Inject constructor(
    private val client: UdemyAPI20.UdemyAPI20Client,
    private val jobExecuter: JobExecuter
) {
    /**
     * The request runs on the IO scheduler and its result arrives on the UI scheduler; as with any
     * Rx Single, nothing is sent until a caller subscribes.
     */
    fun loadSurvey(courseId: Long): Single<SurveyContainer> =
        client.getCourseSurvey(courseId).subscribeOn(Schedulers.io()).observeOn(RxSchedulers.ui())

    /**
     * The event and the course id travel inside the job; this call returns whatever addJob
     * returns.
     */
    fun sendEvent(courseId: Long, event: SurveyEventLog) = jobExecuter.addJob(SendSurveyEventJob(courseId, event))

    /**
     * Answers take the same job route as events, so a submit does not block the caller.
     */
    fun submitResponse(courseId: Long, response: SurveyResponse) = jobExecuter.addJob(SendSurveyResponseJob(courseId, response))
}
