/*
 * Holds one survey question with its type string, text, required flag and answer options, as bound
 * from JSON.
 */
package com.veltaren.android.dao.model

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class SurveyQuestion(@JsonProperty("id") val id: Long,
                          @JsonProperty("order") val order: Int,
                          @JsonProperty("question_type") val type: String,
                          @JsonProperty("text") val text: String,
                          @JsonProperty("answer_options") val answers: List<SurveyAnswerOption>,
                          @JsonProperty("is_required") val required: Boolean): Serializable {

  companion object {
    /**
     * SurveyContainer treats only this type as known; questions of any other type, TYPE_FREEFORM
     * included, are logged and skipped there.
     */
    const val TYPE_CHOICE_YES_NO = "choice__yes_no"
    const val TYPE_FREEFORM = "freeform"
  }
}
