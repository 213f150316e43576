/*
 * When subscribed, runs refreshMe on the io scheduler and then marks the application's user data
 * as loaded. If refreshMe throws, the flag stays unset and the Single fails with that error.
 */
package com.veltaren.android.user

import com.veltaren.android.UdemyApplication
import com.veltaren.android.helper.UserHelper
import com.veltaren.android.rx.RxSchedulers
import io.reactivex.Single
import javax.inject.Inject

/** Refreshes the signed-in user's data from the server. */
class UserDataManager @Inject constructor(
    private val userHelper: UserHelper,
    private val application: UdemyApplication
) {
    fun refreshUser(userId: Long): Single<Unit> = Single.fromCallable {
        userHelper.refreshMe()
        application.userDataLoaded = true
    }.subscribeOn(RxSchedulers.ioScheduler)
}
