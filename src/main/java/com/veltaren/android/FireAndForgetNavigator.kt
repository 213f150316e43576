package com.veltaren.android

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject

/** Starts screens of other apps and forgets them: no result comes back. */
class FireAndForgetNavigator @Inject constructor() {
    /** Opens the mail app on a message to support. */
    fun sendEmail(context: Context, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(com.veltaren.android.legacy.R.string.support_email)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can handle the message; nothing to open.
        }
    }
}
