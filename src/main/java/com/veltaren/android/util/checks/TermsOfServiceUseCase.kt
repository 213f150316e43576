/*
 * Fetches and updates the current user's terms-of-service status and delivers each result, wrapped
 * in a Consumable, through a LiveData that callers attach to with observe. fetch goes through the
 * base class's createStream, passing hasUpdated, while update sends the new status straight to the
 * client. Both run on the IO scheduler, retry with exponential backoff, and on a restart from the
 * UserBoundRxRestarter simply call themselves again. Results are posted with postValue, so the
 * calls can be made from any thread.
 */
package com.veltaren.android.util.checks

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.veltaren.android.AppPreferences
import com.veltaren.android.client.UdemyAPI20
import com.veltaren.android.dao.model.User
import com.veltaren.android.extensions.exponentialBackoff
import com.veltaren.android.rx.RxSchedulers
import com.veltaren.android.rx.UserBoundRxRestarter
import com.veltaren.android.rx.restartOnErrorMaybe
import com.veltaren.android.usecase.CachingStrategy
import com.veltaren.android.usecase.MaybeUseCase
import com.veltaren.android.usecase.NoParams
import com.veltaren.android.util.Consumable
import io.reactivex.Maybe
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timber.log.Timber

/**
 * Handles fetching and updating of data for the latest and greatest ToS
 */
class TermsOfServiceUseCase @Inject constructor(
    private val user: User,
    private val client: UdemyAPI20.UdemyAPI20Client,
    private val restarter: UserBoundRxRestarter,
    private val appPreferences: AppPreferences,
    @Named("termsOfServiceCache") cachingStrategy: CachingStrategy
) : MaybeUseCase<Consumable<TosStatus>, NoParams>(cachingStrategy) {

    // liveData
    private val tosStatusLiveData = MutableLiveData<Consumable<TosStatus>>()

    fun observe(owner: LifecycleOwner, observer: (Consumable<TosStatus>) -> Unit) {
        // Null values are dropped before they reach the observer.
        tosStatusLiveData.observe(owner, Observer { it?.let(observer) })
    }

    // flag to determine if an update attempt has been made for the ToS status for the current user this session
    private var hasUpdated = false

    /**
     * Fetches the Tos status from an API call or disk and stores it in liveData
     */
    fun fetch(delay: Long = 0) {
        // hasUpdated becomes true once update has been called on this instance, so later fetches
        // pass true here.
        val stream = createStream(NoParams, false, hasUpdated)
            .subscribeOn(RxSchedulers.ioScheduler)
            .delay(delay, TimeUnit.MILLISECONDS)
            .exponentialBackoff()
            .restartOnErrorMaybe(restarter) {
                // A restart calls fetch with the default delay of 0, not the original delay.
                fetch()
            }

        // An empty Maybe, as for anonymous users, completes without posting anything.
        stream.subscribeBy(
            onSuccess = {
                tosStatusLiveData.postValue(it)
            },
            onError = {
                Timber.e(it)
            }
        )
    }

    override fun doCreateStream(useCaseParams: NoParams, useCachingStrategy: Boolean): Maybe<Consumable<TosStatus>> =
        if (user.isAnonymous) {
            Maybe.empty()
        } else {
            // The second TosStatus argument is false for fetched results and true for results of
            // update.
            client
                .fetchJul2016ToSStatusRx(appPreferences.appToSVersion())
                .map { Consumable(TosStatus(it, false)) }
        }

    /**
     * Makes the call to server to update ToS status and stores result in livedata
     */
    fun update(status: String) {
        // Set before the request is made, so it stays true even if the update fails.
        hasUpdated = true
        val json = JSONObject()
        json.put("status", status)
        // Sends a JSON body holding only the status, such as {"status":"<status>"}.
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        client
            .updateJul2016ToSStatusRx(body, appPreferences.appToSVersion())
            .subscribeOn(RxSchedulers.ioScheduler)
            .map { Consumable(TosStatus(it, true)) }
            .exponentialBackoff()
            .restartOnErrorMaybe(restarter) {
                // A restart repeats the update with the same status.
                update(status)
            }
            .subscribeBy(
                onSuccess = {
                    tosStatusLiveData.postValue(it)
                },
                onError = {
                    Timber.e(it)
                }
            )
    }
}
