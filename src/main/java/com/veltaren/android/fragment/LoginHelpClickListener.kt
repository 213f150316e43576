/*
 * Serves both buttons of B2BLoginHelpFragment's help screen, with type choosing the action, and
 * either button only shows a no-network alert while offline. Type 0 pops the fragment back stack
 * immediately. Any other type validates the typed email, stores it on the fragment, hides the form
 * behind a status view and requests a reminder email, keeping that request in the fragment's
 * compositeDisposable.
 */
package com.veltaren.android.fragment

import android.view.View
import com.veltaren.android.commonui.core.util.Alerts
import com.veltaren.android.commonui.extensions.applySchedulers
import com.veltaren.android.commonui.subview.SubviewEventConsumer
import com.veltaren.android.commonui.util.NetworkStatus
import com.veltaren.android.core.rx.RxSchedulers
import com.veltaren.android.di.FragmentTaskAction
import com.veltaren.android.helper.B2BInputHelper
import com.veltaren.android.ufb.R
import com.veltaren.android.util.Utils
import io.reactivex.internal.operators.completable.CompletableObserveOn

class LoginHelpClickListener(
    val fragment: B2BLoginHelpFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                if (NetworkStatus.isOffline()) {
                    Alerts.showNoNetworkAlert(fragment.activity)
                } else {
                    val appCompatActivity = fragment.getAppCompatActivity()
                    appCompatActivity.supportActionBar!!.f()
                    // popBackStackImmediate performs the pop synchronously, so the previous screen
                    // is restored before onClick returns.
                    appCompatActivity.supportFragmentManager.popBackStackImmediate()
                }
            }
            else -> {
                if (NetworkStatus.isOffline()) {
                    Alerts.showNoNetworkAlert(fragment.activity)
                } else {
                    // The text returned here both decides whether the email is rejected and
                    // becomes the field's error, in which case the form stays in place.
                    val errorMessage = B2BInputHelper.getEmailError(
                        fragment.activity,
                        fragment.binding.emailInput.text.toString(),
                        fragment.getString(R.string.error_invalid_email),
                        true
                    )
                    if (org.apache.commons.lang3.c.d(errorMessage)) {
                        fragment.binding.emailInput.error = errorMessage
                    } else {
                        fragment.binding.reminderForm.visibility = View.GONE
                        fragment.binding.reminderStatus.visibility = View.VISIBLE
                        // The field is read once into fragment.email, and that stored value, not
                        // the live field, is what gets sent below.
                        fragment.email = fragment.binding.emailInput.text.toString()

                        Utils.hideKeyboard(fragment.getAppCompatActivity(), fragment.binding.reminderForm)

                        val dataManager = fragment.dataManager
                        val email = fragment.email

                        // Tracked when the request is made, before its result is known.
                        dataManager.analytics.track("B2B Reminder Email Request")
                        // The email is sent with the fixed "organization_domain" argument.
                        // CompletableObserveOn moves the completion or error signal onto the main
                        // scheduler before SubviewEventConsumer code 1 and FragmentTaskAction code
                        // 3 are attached.
                        fragment.compositeDisposable
                            .c(
                                CompletableObserveOn(
                                    dataManager.apiClient.sendReminderEmail(email, "organization_domain")
                                        .applySchedulers(),
                                    RxSchedulers.main()
                                )
                                    .g(SubviewEventConsumer(fragment, 1))
                                    .f(FragmentTaskAction(fragment, 3)).k()
                            )
                    }
                }
            }
        }
    }
}
