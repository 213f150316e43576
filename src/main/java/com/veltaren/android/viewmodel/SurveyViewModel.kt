/*
 * Holds one survey question's text and required flag for binding. It sends a response for the
 * stored survey id through the survey data manager. setSurveyId should be called before
 * submitResponse, or the response goes out with id 0.
 */
package com.veltaren.android.viewmodel

import android.content.Context
import android.databinding.ObservableBoolean
import com.veltaren.android.client.SurveyDataManager
import com.veltaren.android.dao.model.SurveyQuestion
import com.veltaren.android.dao.model.SurveyResponse
import com.veltaren.android.extensions.ObservableString
import javax.inject.Inject

class SurveyViewModel @Inject constructor(
    context: Context,
    private val dataManager: SurveyDataManager)
    : RxViewModel<SurveyQuestion>(context) {

    private var question: SurveyQuestion? = null
    private var surveyId: Long = 0
    val text = ObservableString()
    private val required = ObservableBoolean()

    fun setQuestion(question: SurveyQuestion?) {
        // A null question clears the stored question and sets required to false.
        this.question = question; text.setNonNull(this.question?.text); required.set(this.question?.required ?: false)
    }

    fun setSurveyId(id: Long) {
        surveyId = id
    }

    fun submitResponse(surveyResponse: SurveyResponse) {
        dataManager.submitResponse(surveyId, surveyResponse)
    }
}
