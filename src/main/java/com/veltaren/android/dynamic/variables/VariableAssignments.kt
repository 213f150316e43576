package com.veltaren.android.dynamic.variables

import com.veltaren.android.experiments.MappedRoot
import com.veltaren.android.experiments.mappedBoolean
import com.veltaren.android.experiments.mappedObject
import com.veltaren.android.util.LeanplumVariables

/**
 * The remote variables the app reads, each under its own name; one the server leaves out keeps
 * its default.
 */
class VariableAssignments : MappedRoot() {
    /** Days of watching summed for the app-rating prompt. */
    val udemyRatingDaysOfConsumption by mappedObject<Int>(overrideKey = null) { LeanplumVariables.daysOfConsumption }
    /** Minutes watched in those days before the rating prompt is first shown. */
    val udemyRatingMinutesConsumed by mappedObject<Int>(overrideKey = null) { 30 }
    /** Minutes watched in those days before the prompt is shown again after it was put off. */
    val udemyRatingMinutesConsumeDelayed by mappedObject<Int>(overrideKey = null) { 120 }
    /** Rate through the in-app review flow instead of the store page. */
    val newAppReviewEnabled by mappedBoolean(overrideKey = null) { false }
}
