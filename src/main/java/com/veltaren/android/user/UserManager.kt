package com.veltaren.android.user

import android.app.Activity
import com.veltaren.android.dao.model.User
import dagger.android.AndroidInjector

/**
 * Knows the signed-in user (User.ANONYMOUS when nobody is) and tells the UserBound parts when it
 * is cleared.
 */
abstract class UserManager : UserLifecycle {
    abstract var user: User
    abstract val androidInjector: AndroidInjector<Activity>

    private val bound = mutableListOf<UserBound>()

    val currentUser: User
        get() = user

    override fun register(userBound: UserBound) {
        bound.add(userBound)
    }

    /** Called before the user changes: every registered part lets go of the old user. */
    protected fun onUserChanging() {
        bound.toList().forEach { it.onUserCleared() }
        bound.clear()
    }
}
