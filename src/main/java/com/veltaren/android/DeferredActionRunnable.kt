/*
 * Runs one of three deferred jobs picked by action: 0 refreshes the user, 1 deletes all categories
 * synchronously, and any other value moves a SplashActivity on to its next screen.
 */
package com.veltaren.android

import android.content.ContextWrapper

import androidx.lifecycle.Lifecycle

class DeferredActionRunnable(val context: ContextWrapper, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                (context as B2BBaseApplication).userManager.refreshUser()
            }
            1 -> {
                val application = context as B2BBaseApplication
                application.categoryModel.deleteAllSync()
            }
            else -> {
                val activity = context as SplashActivity
                // The splash moves on only while it is resumed, so a run that arrives after the
                // screen paused does nothing.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    activity.startNextScreen()
                }
            }
        }
    }
}
