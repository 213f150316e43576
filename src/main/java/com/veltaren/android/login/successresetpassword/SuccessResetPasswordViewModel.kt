/*
 * Backs the reset-success screen. It holds the email and a progress flag for data binding and
 * resends the reset email through PreLoginDataManager. On browse, it prepares the application and
 * emits GotoBrowseEvent for the fragment.
 */
package com.veltaren.android.login.successresetpassword

import android.content.Context
import android.databinding.ObservableInt
import android.view.View
import com.veltaren.android.UdemyApplication
import com.veltaren.android.extensions.ObservableString
import com.veltaren.android.extensions.applySchedulers
import com.veltaren.android.login.PreLoginDataManager
import com.veltaren.android.viewmodel.RxViewModel
import javax.inject.Inject

class SuccessResetPasswordViewModel @Inject constructor(private val preLoginDataManager: PreLoginDataManager,
                                                        private val udemyApplication: UdemyApplication, context: Context) :
        RxViewModel<SuccessResetPasswordEvent>(context) {

    val email = ObservableString()

    val progress = ObservableInt()

    fun onSendAgainClick(ignored: View) {
        // progress is 1 while a resend runs. doFinally sets it back to 0 on completion, error or
        // disposal.
        progress.set(1)

        val disposable = preLoginDataManager.sendPasswordResetEmail(email.get())
                .applySchedulers()
                .doFinally { progress.set(0) }
                .subscribe()
        disposable.addUntilDestroy()
    }

    fun onBrowseClick(ignored: View) {
        // The application is prepared before the event is emitted, so it is ready when the
        // fragment opens home.
        udemyApplication.prepareForBrowse()
        emitEvent(GotoBrowseEvent)
    }
}
