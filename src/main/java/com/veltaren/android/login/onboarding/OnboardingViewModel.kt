/*
 * Forwards the onboarding screen's browse and login clicks to the injected OnboardingNavigator,
 * which decides whether and how to navigate.
 */
package com.veltaren.android.login.onboarding

import android.content.Context
import com.veltaren.android.viewmodel.RxViewModel
import javax.inject.Inject

class OnboardingViewModel @Inject constructor(context: Context, private val navigator: OnboardingNavigator) :
        RxViewModel<Any>(context) {

    fun onBrowseClick() {
        navigator.goToBrowse()
    }

    fun onLoginClick() {
        navigator.goToLogin()
    }
}
