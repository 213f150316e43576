/*
 * User-scoped Dagger subcomponent built with a User bound as an instance; it injects the activity
 * helper and the user manager.
 */
package com.veltaren.android.di

import com.veltaren.android.dao.model.User
import com.veltaren.android.helper.UfbActivityHelper
import com.veltaren.android.user.UfbUserManager
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [UfbActivityModule::class])
interface UfbUserComponent : UserComponent {

    fun inject(instance: UfbActivityHelper)

    fun inject(userManager: UfbUserManager)

    @Subcomponent.Builder
    interface Builder {
        fun build(): UfbUserComponent
        // The given User becomes injectable to everything within this subcomponent.
        @BindsInstance
        fun user(user: User): Builder

    }
}
