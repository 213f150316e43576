package com.veltaren.android.user

/** A part that lives only as long as the current user. */
interface UserBound {
    fun onUserCleared()
}
