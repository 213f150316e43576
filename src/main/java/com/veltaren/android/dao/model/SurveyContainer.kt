/*
 * Pairs a survey with the user's earlier answers and an expiry date, and picks the next question
 * to show. getNextUnansweredSurveyQuestion checks expiry and the active flag, then walks the first
 * question set in list order. It uses hasAnswerForQuestion and isKnownQuestionType to skip
 * answered or unsupported questions. listOfQuestionIds instead flattens every set.
 */
package com.veltaren.android.dao.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltaren.android.helper.L

import java.io.Serializable
import java.util.Date

data class SurveyContainer(@JsonProperty("survey") val survey: Survey,
                           @JsonProperty("user_answers") val userAnswers: List<SurveyResponse>,
                           @JsonProperty("expiration") val expiration: Date): Serializable {

  fun getNextUnansweredSurveyQuestion(): SurveyQuestion? {
    val surveyQuestionSets = survey.questionSets

    // A survey expiring exactly now still counts as open, because only an expiration strictly
    // before the current time stops it; a null active flag counts as inactive.
    if (!expiration.before(Date())
        && survey.active == true
        && surveyQuestionSets != null) {
      // Only the first question set is considered
      for (questionSet in surveyQuestionSets) {
        if (questionSet.questions != null) {
          for (question in questionSet.questions) {
            if (!hasAnswerForQuestion(question) && isKnownQuestionType(question)) {
              return question
            }
          }
        }
        break
      }
    }

    return null
  }

  private fun hasAnswerForQuestion(question: SurveyQuestion): Boolean {
    return userAnswers
        .any { it.questionId == question.id }
  }

  /**
   * Only yes/no choice questions count as known, so a freeform question is logged here and
   * skipped, and the search moves on to the next question.
   */
  private fun isKnownQuestionType(question: SurveyQuestion): Boolean {
    val isKnown = question.type == SurveyQuestion.TYPE_CHOICE_YES_NO

    if (!isKnown) {
      L.log(
          IllegalArgumentException("Received an unrecognized survey question type!!  Did you remember to add this type to the SurveyContainer?"))
    }

    return isKnown
  }

  /**
   * Unlike the search above, this collects ids from every set in list order, passing over null set
   * or question lists; repeated ids are kept.
   */
  fun listOfQuestionIds(): List<Long> = mutableListOf<Long>().apply {
    survey.questionSets?.forEach { questionSet: SurveyQuestionSet ->
      questionSet.questions?.forEach { question: SurveyQuestion ->
        add(question.id)
      }
    }
  }
}
