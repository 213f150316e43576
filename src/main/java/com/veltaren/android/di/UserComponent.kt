/*
 * Common contract for user components, exposing two use cases and a builder that takes a User;
 * UfbUserComponent extends it and supplies its own builder.
 */
package com.veltaren.android.di

import com.veltaren.android.dao.model.User
import com.veltaren.android.usecase.UpdateLoggedInUserUseCase
import com.veltaren.android.usecase.UpdateMyCoursesUseCase
import dagger.Subcomponent

interface UserComponent {
    fun updateLoggedInUserUseCase(): UpdateLoggedInUserUseCase
    fun updateMyCoursesUseCase(): UpdateMyCoursesUseCase

    @Subcomponent.Builder
    interface Builder {
        fun build(): UserComponent

        fun user(user: User): Builder
    }
}
