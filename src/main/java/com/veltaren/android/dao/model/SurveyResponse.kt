/*
 * Pairs a question id with its chosen answer option id for Jackson JSON mapping.
 */
package com.veltaren.android.dao.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class SurveyResponse(
        @JsonProperty("answer_option_id") val answerOptionId: Long,
        @JsonProperty("question_id") val questionId: Long) : Serializable
