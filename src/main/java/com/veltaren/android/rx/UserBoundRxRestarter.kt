package com.veltaren.android.rx

import com.veltaren.android.user.UserBound
import com.veltaren.android.user.UserLifecycle
import javax.inject.Inject

class UserBoundRxRestarter @Inject constructor(userLifecycle: UserLifecycle) : AbstractRxRestarter(), UserBound {
  init {
    // Register with the user lifecycle so this restarter is stopped when the user is cleared.
    userLifecycle.register(this)
    // Starts at construction and runs until the user is cleared.
    start()
  }

  override fun onUserCleared() {
    stop()
  }
}
