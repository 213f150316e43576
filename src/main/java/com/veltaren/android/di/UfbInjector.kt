/*
 * Static helpers that cast the shared injectors to their Ufb component types and rebuild the user
 * component for a user.
 */
package com.veltaren.android.di

import com.veltaren.android.dao.model.User
import kotlin.jvm.JvmStatic

object UfbInjector {

    @JvmStatic
    fun updateUser(user: User?) {
        // A null user becomes the anonymous user, so a component is always built.
        val validUser = user ?: User.ANONYMOUS
        setUserInjector(getAppInjector().ufbUserComponentBuilder().user(validUser).build())
    }

    @JvmStatic
    fun getAppInjector(): UfbAppComponent {
        return Injector.getAppInjector() as UfbAppComponent
    }

    @JvmStatic
    fun getUserInjector(): UfbUserComponent {
        return Injector.getUserInjector() as UfbUserComponent
    }

}
