/*
 * Turns launch data, either referral JSON parameters or a deep-link Uri, into organization sign-in
 * state kept in secure preferences. Both entry points lead to handleDomainOrIdentifier, which acts
 * only when no user is signed in: it picks an organization name, pushes it to the data manager's
 * deeplinkProcessor and flags that a login is needed. A link to open after login is stored under
 * "deeplink_post_login", and getPendingUri reads it once and then removes it. Deep links with
 * backdoor parameters, when the build flag allows, instead write the organization endpoint, id and
 * token directly and refresh the user on a background thread.
 */
package com.veltaren.android.helper

import android.net.Uri
import com.veltaren.android.UdemyApplication
import com.veltaren.android.UfbDataManager
import com.veltaren.android.analytics.UfbAnalytics
import com.veltaren.android.interfaces.LaunchParametersConfiguration
import com.veltaren.android.ufb.BuildConfig
import com.veltaren.android.util.SecurePreferences
import com.veltaren.android.util.Utils
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils
import org.json.JSONException
import org.json.JSONObject

class UfbLaunchParametersConfiguration @Inject constructor(
    private val securePreferences: SecurePreferences,
    private val application: UdemyApplication,
    private val dataManager: UfbDataManager,
    private val userHelper: UserHelper,
    private val analytics: UfbAnalytics) : LaunchParametersConfiguration {

    @Throws(JSONException::class)
    override fun handleReferringParams(referringParams: JSONObject): Boolean {
        // With no signed-in user, the login flag is set before any organization is resolved, so it
        // stays set even when this method returns false.
        application.getCurrentUser() ?: securePreferences.put("deeplink_needs_logged_in_user", true)
        // The identifier is tried first and the domain only if that fails. optString gives "" for
        // a missing key, which handleDomainOrIdentifier rejects.
        if (!handleDomainOrIdentifier(null, referringParams.optString("organizationIdentifier")) &&
            !handleDomainOrIdentifier(referringParams.optString("ufbDomain"), null)) {
            return false
        }

        // Reached only once an organization was resolved, so a course link is never stored for a
        // referral that matched nothing.
        val deepLinkPostLogin = buildCourseDeeplink(referringParams)

        deepLinkPostLogin?.let {
            securePreferences.put("deeplink_post_login", it)
        }

        return true
    }

    /**
     * Order matters: backdoor links are handled first, then links with an access_token return
     * false without storing anything, and only other links are saved for after login and checked
     * for an organization.
     */
    override fun handleDeepLink(data: Uri): Boolean {
        when {
            // isBackdoorLink needs all three backdoor params, with a numeric org id. When the
            // build flag is off, or the org domain is not a dotted host name, the link only marks
            // that a login is needed.
            isBackdoorLink(data) -> {
                if (isBackdoorLoginEnabled() &&
                    data.getQueryParameter("backdoor_org_domain")!!.matches(Regex("[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*"))) {
                    // The endpoint, id and token preferences are written between
                    // refreshEndpoint(true) and refreshEndpoint(false), so the data manager sees
                    // all three values together.
                    dataManager.refreshEndpoint(true)
                    val orgId = data.getQueryParameter("backdoor_org_id")!!.toInt()
                    val orgDomain = data.getQueryParameter("backdoor_org_domain")
                    val accessToken = data.getQueryParameter("backdoor_access_token")

                    securePreferences.put("ufb_organization_endpoint", "https://" + orgDomain + ".learning.example")
                    securePreferences.put("ufb_organization_id", orgId)
                    securePreferences.put(Constants.PREF_HASH_TEXT, accessToken)

                    dataManager.refreshEndpoint(false)
                    ThreadHelper.execute(Runnable { userHelper.refreshMe() })

                    return true
                }
                securePreferences.put("deeplink_needs_logged_in_user", true)
                return false
            }
            // handleAccessToken records analytics as a side effect, so a link with an access_token
            // only logs the redirect and is not saved as a pending link.
            handleAccessToken(data) -> return false
        }

        // A signed-in user skips this, so a pending link is stored only for a user who still has
        // to log in.
        application.getCurrentUser() ?: run {
            securePreferences.put("deeplink_needs_logged_in_user", true)
            securePreferences.put("deeplink_post_login", data.toString())
        }

        return handleDomainOrIdentifier(data.getQueryParameter("ufbDomain"), data.getQueryParameter("organizationIdentifier"))
    }

    override fun onConfigurationReset() {}

    /**
     * The stored link is removed as it is read, so a second call returns null until a new link is
     * saved.
     */
    override fun getPendingUri(): Uri? {
        var uri: Uri? = null
        val uriString = securePreferences.getString("deeplink_post_login")
        uriString?.let {
            securePreferences.remove("deeplink_post_login")
            uri = Uri.parse(uriString)
        }

        return uri
    }

    /**
     * Uses the "organizationIdentifier" if present, otherwise the subdomain part of the "ufbDomain".
     */
    fun handleDomainOrIdentifier(domain: String?, identifier: String?): Boolean {
        // Once a user is signed in, organization hints are ignored and nothing is written.
        if (application.getCurrentUser() != null) {
            return false
        }

        // The part before the first dot is used: "acme.learning.example" gives "acme", while
        // "acme" with no dot or ".example" with an empty first part gives null.
        val orgName: String? = domain?.let {
            val splits = it.split(".")
            if (splits.size > 1 && StringUtils.isNotEmpty(splits[0])) {
                splits[0]
            } else {
                null
            }
        }
        // A non-empty identifier wins over the domain. If both are empty, the method returns false
        // before anything is pushed or stored.
        val authString = when {
            StringUtils.isNotEmpty(identifier) -> identifier
            StringUtils.isNotEmpty(orgName) -> orgName
            else -> return false
        }
        dataManager.deeplinkProcessor.onNext(authString!!)
        securePreferences.put("deeplink_needs_logged_in_user", true)
        return true
    }

    @Throws(JSONException::class)
    fun buildCourseDeeplink(params: JSONObject): String? {
        return when {
            params.has("courseId") && StringUtils.isNotEmpty(params.getString("courseId")) -> "learnbiz://www.learning.example/deeplink?courseId=" + params.getString("courseId")
            else -> null
        }
    }

    /**
     * Returns true whenever the access_token parameter is present, even if it is empty, and sends
     * the SSO redirect event in that case.
     */
    fun handleAccessToken(uri: Uri): Boolean {
        var accessTokenFound = false
        uri.getQueryParameter("access_token")?.let {
            analytics.trackSsoBackRedirect()
            accessTokenFound = true
        }
        return accessTokenFound
    }

    /**
     * All three backdoor parameters must be present and backdoor_org_id must be numeric.
     * handleDeepLink relies on this before it uses !! and toInt.
     */
    fun isBackdoorLink(uri: Uri) = uri.getQueryParameter("backdoor_access_token") != null &&
        uri.getQueryParameter("backdoor_org_domain") != null &&
        uri.getQueryParameter("backdoor_org_id") != null && Utils.isNumeric(uri.getQueryParameter("backdoor_org_id"))

    private fun isBackdoorLoginEnabled() = BuildConfig.ENABLE_BACKDOOR_LOGIN

    companion object
}
