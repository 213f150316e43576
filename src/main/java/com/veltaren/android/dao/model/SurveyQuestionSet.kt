/*
 * Groups ordered survey questions; every field is nullable, and a null questions list is treated
 * as empty by SurveyContainer.
 */
package com.veltaren.android.dao.model

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class SurveyQuestionSet(@JsonProperty("id") val id: Long?,
                             @JsonProperty("order") val order: Int?,
                             @JsonProperty("questions") val questions: List<SurveyQuestion>?): Serializable
