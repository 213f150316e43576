/*
 * Sends a password-reset request. A value from SendPasswordResetEmailCallable is computed on the
 * computation scheduler, then joined with the email into a JSON body that the API client posts on
 * the IO scheduler.
 */
package com.veltaren.android.login

import com.veltaren.android.client.UdemyAPI20
import com.veltaren.android.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class PreLoginDataManager @Inject constructor(private val apiClient: UdemyAPI20.UdemyAPI20Client) {

    fun sendPasswordResetEmail(email: String): Completable {
        return Single.fromCallable<String>(SendPasswordResetEmailCallable(email))
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(RxSchedulers.ioScheduler)
                .flatMapCompletable {
                    val json = JSONObject()
                    json.put("email", email)
                    // The callable's result goes under the "upow" key beside the email, so the
                    // POST cannot start until that value is ready.
                    json.put("upow", it)
                    val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                    this.apiClient.postForgotPassword(body)
                }
    }

    companion object

}
