/*
 * Describes one survey event for Jackson serialization, and the NON_NULL rule drops null fields
 * from the output. The constructor turns the retrieved question id list into a JSON string, so it
 * can throw JsonProcessingException. Companion constants give the values used for event name,
 * orientation and timing.
 */
package com.veltaren.android.dao.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.veltaren.android.client.helper.JsonUtil

import java.io.Serializable

/**
 * Logging class for survey events.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class SurveyEventLog
@Throws(JsonProcessingException::class)
constructor(
    @JsonProperty("event_name") var eventName: String,
    @JsonProperty("user_id") var userId: Long,
    @JsonProperty("course_id") var courseId: Long,
    @JsonProperty("survey_id") var surveyId: Long,
    @JsonProperty("device_orientation") var deviceOrientation: String,
    @JsonProperty("timing") var timing: String,
    retrievedSurveyQuestionIds: List<Long>?,
    @JsonProperty("survey_answer_option_id") val surveyAnswerOptionId: Long?,
    @JsonProperty("survey_question_id") var surveyQuestionId: Long?) : Serializable {

  @JsonProperty("consumption")
  var totalWatchedMinutes: Int = 0

  @JsonProperty("survey_question_ids")
  var surveyQuestionIds: String? = retrievedSurveyQuestionIds?.let { JsonUtil.toJson(it) }
    private set

  companion object {
    const val EVENT_RETRIEVE = "retrieve"
    const val EVENT_DISPLAY = "display"
    const val EVENT_ANSWER = "answer"

    const val ORIENTATION_PORTRAIT = "portrait"
    const val ORIENTATION_LANDSCAPE = "landscape"

    const val TIMING_LECTURE_END = "end"
    const val TIMING_LECTURE_MIDDLE = "middle"
  }
}
