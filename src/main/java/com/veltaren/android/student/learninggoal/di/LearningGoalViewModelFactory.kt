/*
 * Builds a LearningGoalViewModel from a SavedStateHandle and supplies it with the repository and
 * user manager held by this factory.
 */
package com.veltaren.android.student.learninggoal.di

import androidx.lifecycle.SavedStateHandle

import com.veltaren.android.student.learninggoal.LearningGoalViewModel
import com.veltaren.android.student.learninggoal.repository.LearningGoalRepository
import com.veltaren.android.user.UserManager

class LearningGoalViewModelFactory(
    private val learningGoalRepository: LearningGoalRepository,
    private val userManager: UserManager
) : ViewModelAssistedFactory<LearningGoalViewModel> {
    /**
     * Each call creates a new ViewModel, while the repository and user manager instances are
     * shared across all of them.
     */
    override fun create(handle: SavedStateHandle) = LearningGoalViewModel(
        learningGoalRepository,
        userManager,
        handle
    )
}
