/*
 * Plugs an assisted factory, which only needs a SavedStateHandle, into the AndroidX saved-state
 * ViewModel factory. The handle it receives is bound to the given registry owner and default
 * arguments.
 */
package com.veltaren.android.student.learninggoal.di

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Adapt [ViewModelAssistedFactory] to be used with [AbstractSavedStateViewModelFactory]
 */
@SuppressWarnings("UnknownNullness")
class BaseSavedStateViewModelFactory<V : ViewModel>(
    private val viewModelFactory: ViewModelAssistedFactory<V>,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * The key and modelClass are ignored, and the cast to T is unchecked, so this factory must
     * only be asked for the type V.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return viewModelFactory.create(handle) as T
    }
}
