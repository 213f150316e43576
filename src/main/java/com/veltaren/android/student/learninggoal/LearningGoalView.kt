package com.veltaren.android.student.learninggoal

/**
 * The steps of the learning-goal flow, then how the occupation step ended. The first three are in
 * the order LearningGoalActivity submits them by.
 */
enum class LearningGoalView {
    OCCUPATION_GROUP,
    OCCUPATION_LIST,
    OCCUPATION_MANUAL_ENTRY,
    OCCUPATION_SCREEN_SKIPPED,
    OCCUPATION_SCREEN_SUBMITTED,
}
