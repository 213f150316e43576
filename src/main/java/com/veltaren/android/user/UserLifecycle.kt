package com.veltaren.android.user

/** Where UserBound parts register to hear that the user is cleared. */
interface UserLifecycle {
    fun register(userBound: UserBound)
}
