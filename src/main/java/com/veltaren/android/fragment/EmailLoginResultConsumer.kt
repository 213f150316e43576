/*
 * Handles the outcome of an email login for B2BEmailLoginFragment, with type choosing the branch.
 * Type 0 treats the value as the brand settings of a success: it saves the fragment's email and
 * the login type, tracks success and redirects. Any other type treats the value as a Throwable: it
 * restores the form, shows an error dialog when attached and tracks the failure. The fragment's
 * injected fields are read directly, so they must be set before a result arrives.
 */
package com.veltaren.android.fragment

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.veltaren.android.core.exceptions.UdemyHttpException
import com.veltaren.android.model.B2BBrandSettings
import com.veltaren.android.ufb.R
import io.reactivex.functions.Consumer

class EmailLoginResultConsumer(
    val fragment: B2BEmailLoginFragment,
    val type: Int
) : Consumer<Any> {
    override fun accept(response: Any) {
        when (type) {
            0 -> {
                // The cast only checks the type; the settings are never read, and any other value
                // throws ClassCastException.
                response as B2BBrandSettings

                fragment.securePreferences.putString("user_email",
                    fragment.email
                )
                fragment.securePreferences.putString("login_type",
                    "EMAIL")
                fragment.analytics.track("UFB Email Login Success")
                fragment.redirectionConfiguration.redirect(fragment.getAppCompatActivity())
            }

            else -> {
                // Any type other than 0 expects a Throwable, so a nonzero consumer placed on a
                // success stream would fail this cast.
                val t = response as Throwable
                fragment.binding.loginForm.visibility = View.VISIBLE
                fragment.binding.loginStatus.visibility = View.GONE
                fragment.binding.passwordInputLayout.isErrorEnabled = false
                fragment.binding.emailInputLayout.isErrorEnabled = false
                // With no activity, no dialog is shown, but the failure below is still tracked.
                fragment.activity?.let { context ->
                    val dialog = MaterialDialog(context, MaterialDialog.t)
                    dialog.j(null, R.string.error)
                    dialog.c(
                        0,
                        (t as? UdemyHttpException)?.let {
                            if (it.getErrorMessage().isBlank()) {
                                context.getString(R.string.b2b_login_generic_error)
                            } else {
                                it.getErrorMessage()
                            }
                        } ?: context.getString(R.string.b2b_login_generic_error),
                        null
                    )
                    dialog.h(R.string.ok, null, null)
                    dialog.show()
                }
                fragment.analytics.trackEvent(
                    "UFB Email Login Failure",
                    mapOf("error" to t.localizedMessage)
                )
            }
        }
    }
}
