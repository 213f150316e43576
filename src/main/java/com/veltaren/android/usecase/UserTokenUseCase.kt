/*
 * Fetches the current user from the API and exposes only whether that finished, as a Single of
 * Unit, using DoNotCacheStrategy as its strategy.
 */
package com.veltaren.android.usecase

import com.veltaren.android.UdemyApplication
import com.veltaren.android.client.UdemyAPI20
import com.veltaren.android.dao.UserModel
import com.veltaren.android.dao.model.User
import com.veltaren.android.extensions.exponentialBackoff
import com.veltaren.android.rx.RxSchedulers
import io.reactivex.Single
import javax.inject.Inject

public class UserTokenUseCase @Inject constructor(
    private val client: UdemyAPI20.UdemyAPI20Client,
    val udemyApplication: UdemyApplication,
    val userModel: UserModel
) : SingleUseCase<Unit, NoParams>(DoNotCacheStrategy) {
    /**
     * Both flags default to true, so a plain call skips the cache lookup and also starts
     * SingleUseCase's direct completion subscription.
     */
    fun fetchUserToken(withCompletion: Boolean = true, refresh: Boolean = true): Single<Unit> {
        return createStream(NoParams, withCompletion, refresh)
    }

    override fun doCreateStream(useCaseParams: NoParams, refresh: Boolean): Single<Unit> {
        return loadRemote()
            .subscribeOn(RxSchedulers.ioScheduler)
            .map { Unit }
    }

    private fun loadRemote(): Single<User> {
        return client
            .meRx
            .exponentialBackoff()
            .doOnSuccess {
                // Runs only on success, after exponentialBackoff: the user is saved and set as the
                // application's current user before map discards it.
                userModel.saveUser(it)
                udemyApplication.setCurrentUser(it)
            }
    }
}
