package com.veltaren.android.student.learninggoal

import com.veltaren.android.graphql.data.Occupation
import com.veltaren.android.graphql.data.OccupationGroup
import com.veltaren.android.graphql.data.UserOccupation
import java.io.Serializable

/**
 * What the learning-goal screens show: the step, the choices offered and made, and the loading
 * and error flags. It is kept in the saved state, so it is Serializable.
 */
data class LearningGoalState(
    val view: LearningGoalView = LearningGoalView.OCCUPATION_GROUP,
    val isFlowLaunchedByUser: Boolean = true,
    val hasSubscriptions: Boolean = false,
    val userOccupation: UserOccupation? = null,
    val occupationGroups: List<OccupationGroup>? = null,
    val occupationGroup: OccupationGroup? = null,
    val isManager: Boolean? = null,
    val occupations: List<Occupation>? = null,
    val occupation: Occupation? = null,
    val rawOccupation: String? = null,
    /** Null until the user first tries to go on; false once they tried with a choice missing. */
    val canSubmit: Boolean? = null,
    val isLoading: Boolean = false,
    /** Loading failed: the step shows the error with a retry. */
    val error: Boolean = false,
    /** Saving failed: the step tells so in a snackbar. */
    val httpError: Boolean = false,
) : Serializable {
    /** The step the user is on, which the save-and-exit button submits. */
    val nextStep: LearningGoalView
        get() = view

    /** Users with a subscription of their own learn for themselves, not for an organization. */
    val isPPUser: Boolean
        get() = hasSubscriptions

    /** Shown by the app after sign-in rather than opened by the user. */
    val isOnboarding: Boolean
        get() = !isFlowLaunchedByUser

    val shouldWarnEmptyFields: Boolean
        get() = canSubmit == false
}
