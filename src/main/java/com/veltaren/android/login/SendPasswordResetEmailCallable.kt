package com.veltaren.android.login

import com.veltaren.android.job.HashHelper
import com.veltaren.android.ufb.BuildConfig
import java.util.concurrent.Callable

/** The day's proof of work for a password-reset request: the e-mail's hash under the app's id. */
class SendPasswordResetEmailCallable(private val email: String) : Callable<String> {
    override fun call(): String = HashHelper.generateDailyHash(email, BuildConfig.APPLICATION_ID)
}
