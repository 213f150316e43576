/*
 * Holds one selectable answer of a survey question, with its Jackson-bound JSON keys; unlike
 * Survey, every field is declared non-null.
 */
package com.veltaren.android.dao.model

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class SurveyAnswerOption(@JsonProperty("id") val id: Long,
                              @JsonProperty("order") val order: Int,
                              @JsonProperty("text_code") val textCode: String,
                              @JsonProperty("text") val text: String): Serializable
