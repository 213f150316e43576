/*
 * Sends the logout-dialog, logout and sign-up events, all without attributes, through
 * AbstractAnalytics.trackEvent.
 */
package com.veltaren.android.analytics

import javax.inject.Inject

class AuthAnalytics @Inject constructor() : AbstractAnalytics() {
    fun trackLogoutDialogShown() = trackEvent("Logout Dialog Shown")
    fun trackLogout() = trackEvent("Logout")
    fun trackSignUp() = trackEvent("Sign Up")
}
