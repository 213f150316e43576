/*
 * Holds the signed-in User and rebuilds a per-user Dagger component each time a user is assigned.
 * That component is installed as the user injector and then injects this manager, so
 * activityInjector and androidInjector come from the current user's graph.
 */
package com.veltaren.android.user

import android.app.Activity
import com.veltaren.android.dao.model.User
import com.veltaren.android.di.UfbUserComponent
import com.veltaren.android.di.setUserInjector
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UfbUserManager @Inject constructor(
    private val builder: UfbUserComponent.Builder
) : UserManager() {

    @Inject lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    lateinit var userComponent: UfbUserComponent
    override var user: User = User.ANONYMOUS
        set(value) {
            // The order matters. onUserChanging runs while the old user is still set. Injection
            // runs last, after the component is published. The initial ANONYMOUS value skips this
            // setter, so userComponent and activityInjector stay uninitialised until user is first
            // assigned.
            onUserChanging()
            field = value
            userComponent = builder.user(value).build()
            setUserInjector(userComponent)
            userComponent.inject(this)
        }

    override val androidInjector: AndroidInjector<Activity>
        get() = activityInjector
}
