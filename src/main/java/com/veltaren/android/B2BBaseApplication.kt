package com.veltaren.android

import android.app.Activity
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.veltaren.android.client.helper.UdemyAPIConstants
import com.veltaren.android.di.Injector
import com.veltaren.android.helper.Constants
import com.veltaren.android.receivers.ConnectivityBroadcastReceiver
import com.veltaren.android.user.UfbUserManager
import com.veltaren.android.util.SecurePreferences
import dagger.android.AndroidInjector
import dagger.android.HasActivityInjector
import javax.inject.Inject

/**
 * Base of the business app: builds the injector before the shared start-up reads it, and is the
 * root activities are injected from, through the current user's component.
 */
abstract class B2BBaseApplication : UdemyApplication(), HasActivityInjector {

    @Inject
    lateinit var ufbUserManager: UfbUserManager

    abstract fun createInjector()

    override fun initInjector() {
        // The stored session signs the requests from the start: the queue built with the graph runs its
        // persisted jobs at once, before (or without) any screen.
        UdemyAPIConstants.token = SecurePreferences.getInstance().getString(Constants.ACCESS_TOKEN, null)
        createInjector()
        super.initInjector()
        Injector.getAppInjector().inject(this)
        // Builds the first user component; the user is loaded later, when one is signed in.
        ufbUserManager.user = ufbUserManager.user
    }

    override fun onCreate() {
        super.onCreate()
        // Connectivity changes reach only receivers registered while the app runs.
        registerReceiver(ConnectivityBroadcastReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun getUserManager(): UfbUserManager = ufbUserManager

    override fun activityInjector(): AndroidInjector<Activity> = ufbUserManager.androidInjector
}
