package com.veltaren.android.dynamic.variables

import com.veltaren.android.util.LeanplumVariables

/**
 * Remotely set values the app reads at the moment it needs them; these are their defaults, which
 * hold while no remote value has come.
 */
class Variables {
    /** Days of watching summed for the app-rating prompt. */
    var udemyRatingDaysOfConsumption: Int = LeanplumVariables.daysOfConsumption
    /** Minutes watched in those days before the rating prompt is first shown. */
    var udemyRatingMinutesConsumed: Int = 30
    /** Minutes watched in those days before the prompt is shown again after it was put off. */
    var udemyRatingMinutesConsumeDelayed: Int = 120
    /** Rate through the in-app review flow instead of the store page. */
    var newAppReviewEnabled: Boolean = false

    companion object {
        private val current = Variables()

        fun current(): Variables = current
    }
}
