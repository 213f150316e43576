/*
 * Turns the feature-flag configs JSON into calls on the network interception configuration
 * provider. dispatchConfigs reads the network_config object and, when it is present, stores the
 * W3C percentage, the generated and captured header flags and the log-body flag. If an
 * sdk_automasking object is also present, it stores the masking percentage and header and query
 * key sets. When network_config is absent, it calls reset instead. parseStringSet turns each
 * masking key array into a string set.
 */
package com.instabug.library.networkinterception.config

import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsListener
import com.instabug.library.internal.crossplatform.CrossPlatformConfigurationsProvider
import org.json.JSONArray
import org.json.JSONObject

internal class NetworkInterceptionConfigParser(
    private val configurationProvider: IBGNetworkInterceptionConfigurationProvider,
    private val cpConfigurationsProvider: CrossPlatformConfigurationsProvider,
) : FeatureFlagsConfigsListener {

    override fun dispatchConfigs(json: JSONObject) {
        val w3cJson: JSONObject? = json.optJSONObject(Keys.NETWORK_CONFIG)
        if (w3cJson != null) {
            configurationProvider.setW3CExternalTraceIdPercentage(
                w3cJson.optDouble(Keys.W3C_EXTERNAL_TRACE_ID_ENABLED, 0.0)
            )

            configurationProvider.setGeneratedW3CAttachingAvailable(
                w3cJson.optBoolean(Keys.W3C_GENERATED_ATTACHING_AVAILABLE, false)
            )

            configurationProvider.setCapturedW3CAttachingAvailable(
                w3cJson.optBoolean(Keys.W3C_CAPTURED_ATTACHING_AVAILABLE, false)
            )

            // Unlike the other flags, a missing log_body defaults to true, so bodies stay allowed
            // unless the payload turns them off.
            configurationProvider.setNetworkLogBodyEnabledByBE(
                w3cJson.optBoolean(Keys.LOG_BODY, true)
            )

            val autoMaskingJson = w3cJson.optJSONObject("sdk_automasking")
            if (autoMaskingJson != null) {
                configurationProvider.setAutoMaskingPercentage(autoMaskingJson.optDouble("enabled", 0.0))

                // A missing key array stores an empty set, which replaces any keys saved earlier.
                val headerKeysJson = autoMaskingJson.optJSONArray("header_additions")
                configurationProvider.setAutoMaskingHeaderKeys(
                    headerKeysJson?.let { parseStringSet(it) }
                        ?: emptySet()
                )

                val queryKeysJson = autoMaskingJson.optJSONArray("query_additions")
                configurationProvider.setAutoMaskingQueryKeys(
                    queryKeysJson?.let { parseStringSet(it) }
                        ?: emptySet()
                )
            } else {
                // Only auto-masking state is cleared here; the W3C and log-body values written
                // just above are kept.
                configurationProvider.resetAutoMasking()
            }
        } else {
            // A missing or non-object network_config drops every stored value instead of keeping
            // the previous ones.
            configurationProvider.reset()
        }
    }

    private fun parseStringSet(array: JSONArray) =
        hashSetOf<String>().apply {
            // Each element is kept as its toString text, so a numeric entry 5 is stored as "5",
            // and repeated entries collapse into one set entry.
            repeat(array.length()) { index ->
                (array[index]?.toString() ?: "").also(::add)
            }
        }
}

private object Keys {
    const val NETWORK_CONFIG = "network_config"
    const val W3C_EXTERNAL_TRACE_ID_ENABLED = "w3c_external_trace_id_enabled"
    const val W3C_GENERATED_ATTACHING_AVAILABLE = "w3c_generated_header"
    const val W3C_CAPTURED_ATTACHING_AVAILABLE = "w3c_caught_header"
    const val LOG_BODY = "log_body"
}
