package com.veltaren.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.veltaren.android.ufb.R

/**
 * Shown after the session is cleared: tells why when the server refused (1) or could not be
 * trusted (2), then starts the app afresh.
 */
class LogoutActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (intent.getIntExtra(EXTRA_REASON, 0)) {
            1 -> Toast.makeText(this, R.string.logout_reason_refused, Toast.LENGTH_LONG).show()
            2 -> Toast.makeText(this, R.string.logout_reason_certificate, Toast.LENGTH_LONG).show()
        }
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        finish()
    }

    companion object {
        const val EXTRA_REASON = "reason"

        @JvmStatic
        fun start(context: Context, reason: Int) {
            context.startActivity(Intent(context, LogoutActivity::class.java).putExtra(EXTRA_REASON, reason))
        }
    }
}
