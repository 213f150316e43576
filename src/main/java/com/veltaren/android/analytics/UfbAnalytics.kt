/*
 * Sends fixed-name events about organization logins, SSO redirects, password reset and
 * brand-settings fetches through the inherited trackEvent. Every public method goes through
 * trackWithOrganization, which tags the event with the organization identifier read from secure
 * preferences, or "none" when nothing is stored. The two failure events also carry the given error
 * text under "error".
 */
package com.veltaren.android.analytics

import com.veltaren.android.util.SecurePreferences

import javax.inject.Inject

class UfbAnalytics @Inject constructor(private val securePreferences: SecurePreferences) : AbstractAnalytics() {

    companion object {
        private const val PREFERENCE_KEY_UFB_ORGANIZATION_IDENTIFIER = "ufb_organization_identifier"
    }

    fun trackSsoRedirect() {
        trackWithOrganization("UFB Redirect to SSO Login")
    }

    fun trackSsoNoDefaultBrowser() {
        trackWithOrganization("UFB SSO Login No Default Browser")
    }

    fun trackSsoChromeCustomTabs() {
        trackWithOrganization("UFB Redirect to SSO Login with Chrome Custom Tabs")
    }

    fun trackOrganizationEmailRedirect() {
        trackWithOrganization("UFB Organization Redirect to Email Login")
    }

    fun trackEmailLoginSuccess() {
        trackWithOrganization("UFB Email Login Success")
    }

    fun trackEmailLoginFailure(errorMessage: String) {
        trackWithOrganization("UFB Email Login Failure", mapOf("error" to errorMessage))
    }

    fun trackBrandSettingsSuccess() {
        trackWithOrganization("UFB Fetch Brand Settings Success")
    }

    fun trackBrandSettingsFailure(errorDescription: String) {
        trackWithOrganization("UFB Fetch Brand Settings Failure", mapOf("error" to errorDescription))
    }

    fun trackForgotPasswordRedirect() {
        trackWithOrganization("UFB Redirect to Forgot Password")
    }

    fun trackSsoBackRedirect() {
        trackWithOrganization("UFB SSO Login Back Redirect")
    }

    /**
     * Copies the given map, or starts an empty one, so the caller's map is left as it was, then
     * adds "organization" only if the caller didn't set it; e.g. trackEmailLoginFailure("bad")
     * sends {error=bad, organization=<stored identifier or none>}.
     */
    private fun trackWithOrganization(eventName: String, map: Map<String, Any>? = null) {
        (map?.toMutableMap() ?: mutableMapOf()).also {
            if (!it.containsKey("organization")) {
                it.put("organization", securePreferences.getString(PREFERENCE_KEY_UFB_ORGANIZATION_IDENTIFIER) ?: "none")
            }
        }.let { trackEvent(eventName, it) }
    }
}
