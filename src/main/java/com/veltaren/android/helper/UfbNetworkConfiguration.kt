/*
 * Gives the API and site base URLs. It prefers the organization endpoint stored in secure
 * preferences and otherwise falls back to a development or default host, depending on
 * Constants.DEBUG.
 */
package com.veltaren.android.helper

import com.veltaren.android.client.helper.UdemyAPIConstants
import com.veltaren.android.interfaces.NetworkConfiguration
import com.veltaren.android.util.SecurePreferences
import javax.inject.Inject

class UfbNetworkConfiguration @Inject constructor(private val securePreferences: SecurePreferences) : NetworkConfiguration {

    override fun getApiBaseUrl(): String {
        val ufbEndpoint: String? = securePreferences.getString("ufb_organization_endpoint", null)
        return if (ufbEndpoint != null) {
            ufbEndpoint + "/api-2.0/"
        } else {
            if (Constants.DEBUG) UdemyAPIConstants.API_20_URL_DEV else "https://www.learning.example/api-2.0/"
        }
    }

    override fun getBaseUrl() = getApiBaseUrl().removeSuffix("api-2.0/")

    override fun isCustomEndpointEnabled() = false
}
