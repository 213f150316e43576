/*
 * Destinations the onboarding view model can send the user to. OnboardingActivity implements them.
 */
package com.veltaren.android.login.onboarding

interface OnboardingNavigator {

    fun goToBrowse()
    fun goToLogin()
}
