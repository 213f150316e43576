/*
 * Queued job that posts one survey answer for a course. After the API call returns, it announces
 * the sent answer on the EventBus. Any failure is retried, and cancellation only logs the
 * throwable.
 */
package com.veltaren.android.job

import com.birbit.android.jobqueue.RetryConstraint
import com.veltaren.android.client.UdemyAPI20
import com.veltaren.android.dao.model.SurveyResponse
import com.veltaren.android.di.AppComponent
import com.veltaren.android.event.SurveySentEvent
import com.veltaren.android.helper.L
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class SendSurveyResponseJob(private val courseId: Long, private val answer: SurveyResponse) : UdemyBaseJob(true, "c", Priority.SYNC_LOW) {

    @Inject lateinit var udemyAPI20Client: UdemyAPI20.UdemyAPI20Client
    @Inject lateinit var eventBus: EventBus

    @Throws(Throwable::class)
    override fun onRun() {
        udemyAPI20Client.sendSurveyFeedback(courseId, listOf(answer))
        // Posted only after sendSurveyFeedback returns without throwing, so listeners never hear
        // about an answer whose send failed.
        eventBus.post(SurveySentEvent(answer.questionId, answer.answerOptionId))
    }

    override fun onAdded() {}

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        L.logException(throwable)
    }

    /**
     * Every throwable leads to a retry, so the SurveySentEvent waits until a run succeeds.
     */
    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint {
        return RetryConstraint.RETRY
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }
}
