package com.veltaren.android.student.learninggoal.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Makes a view model once its saved state is known. */
interface ViewModelAssistedFactory<V : ViewModel> {
    fun create(handle: SavedStateHandle): V
}
