/*
 * Stores network interception settings in preference-backed properties from
 * PreferencePropertyFactory, each under its own key with a default. Setters write through Kotlin
 * delegated vars, and getters read them back. The enabled checks combine stored values with fixed
 * true flags. Percentage settings are kept as PercentageFeature objects, and each update stores a
 * rebuilt copy. resetAutoMasking and reset clear the underlying preferences, and together they
 * cover every key this class writes.
 */
package com.instabug.library.networkinterception.config

import com.instabug.library.internal.sharedpreferences.PreferencePropertyFactory
import com.instabug.library.percentagefeatures.PercentageFeature
import com.instabug.library.percentagefeatures.setFeaturePercentage

internal class SharedPrefsNetworkInterceptionConfigurationProvider(
    propertyFactory: PreferencePropertyFactory
) : IBGNetworkInterceptionConfigurationProvider {

    /**
     * The preference object is kept next to its delegated var so that reset can call clear on it;
     * every stored value below uses the same pairing.
     */
    private val w3cExternalTraceIdPercentageFeature = propertyFactory.create(
        defaultValue = PercentageFeature(),
        key = W3C_EXTERNAL_TRACE_ID_AVAIlABLE
    )
    private var w3CNetworkExternalTraceIdPercentageFeature by w3cExternalTraceIdPercentageFeature
    private val autoMaskingPercentageFeaturePreference =
        propertyFactory.create(PercentageFeature().apply { beValue = 0.0 }, AUTOMASKING_AVAILABLE)
    private var autoMaskingPercentageFeature by autoMaskingPercentageFeaturePreference

    private val generatedW3CAttachingAvailable = propertyFactory.create(
        defaultValue = false,
        key = GENERATED_W3C_ATTACHING_AVAILABLE
    )
    private var isAttachingGeneratedW3CExternalTraceIdFeatureAvailable by generatedW3CAttachingAvailable

    private val capturedW3CAttachingAvailable = propertyFactory.create(
        defaultValue = false,
        key = CAPTURED_W3C_ATTACHING_AVAILABLE
    )
    private var isAttachingCapturedW3CExternalTraceIdFeatureAvailable by capturedW3CAttachingAvailable

    /**
     * Fixed true, so isAutoMaskingEnabled depends only on the stored percentage feature.
     */
    private val autoMaskingAvailable = true

    private val autoMaskingHeaderKeys =
        propertyFactory.create(SensitiveFieldKeys.EMPTY_SET, AUTOMASKING_HEADER_KEYS)
    private var autoMaskingBEHeaderKeys by autoMaskingHeaderKeys

    private val autoMaskingQueryKeys = propertyFactory.create(
        SensitiveFieldKeys.EMPTY_SET_DEFAULT,
        AUTOMASKING_QUERY_KEYS
    )
    private var autoMaskingBEQueryKeys by autoMaskingQueryKeys

    private val networkLogBodyEnabledByBE = propertyFactory.create(true, LOG_BODY)
    /**
     * The rename is required: a property named isNetworkLogBodyEnabledByBE gets the JVM setter
     * setNetworkLogBodyEnabledByBE(Boolean), which is the same signature as the override below.
     */
    @set:JvmName("storeNetworkLogBodyEnabledByBE")
    private var isNetworkLogBodyEnabledByBE by networkLogBodyEnabledByBE

    /**
     * Fixed true, so isNetworkLogBodyEnabled returns exactly the stored backend value.
     */
    private val networkLogBodyAvailable = true

    /**
     * Returns the captured W3C trace id attaching availability, irrespective of the [w3cExternalTraceIdPercentageFeature] flag.
     */
    override fun isCapturedW3CExternalTraceIdAvailable(): Boolean {
        return isAttachingCapturedW3CExternalTraceIdFeatureAvailable
    }

    /**
     * @see [w3cExternalTraceIdPercentageFeature]
     */
    override fun isW3CExternalTraceIdEnabled(): Boolean =
        w3CNetworkExternalTraceIdPercentageFeature?.isEnabled() == true

    /**
     * @see [generatedW3CAttachingAvailable]
     */
    override fun isGeneratedW3CExternalTraceIdAvailable(): Boolean {
        return isAttachingGeneratedW3CExternalTraceIdFeatureAvailable
    }

    /**
     * @see [generatedW3CAttachingAvailable]
     */
    override fun setGeneratedW3CAttachingAvailable(value: Boolean) {
        isAttachingGeneratedW3CExternalTraceIdFeatureAvailable = value
    }

    override fun resetAutoMasking() {
        // Clears only the three auto-masking preferences; the W3C and log-body values are left
        // untouched.
        autoMaskingPercentageFeaturePreference.clear()
        autoMaskingQueryKeys.clear()
        autoMaskingHeaderKeys.clear()
    }

    override fun setAutoMaskingQueryKeys(keys: Set<String>) {
        autoMaskingBEQueryKeys = keys
    }

    /**
     * Null-safe: a null stored feature counts as disabled.
     */
    override fun isAutoMaskingEnabled(): Boolean =
        autoMaskingPercentageFeature?.isEnabled() == true && autoMaskingAvailable

    override fun getAutoMaskingQueryKeys(): Set<String> {
        return autoMaskingBEQueryKeys
    }

    override fun setNetworkLogBodyEnabledByBE(value: Boolean) {
        isNetworkLogBodyEnabledByBE = value
    }

    override fun isNetworkLogBodyEnabled() =
        networkLogBodyAvailable && isNetworkLogBodyEnabledByBE

    override fun setCapturedW3CAttachingAvailable(value: Boolean) {
        isAttachingCapturedW3CExternalTraceIdFeatureAvailable = value
    }

    override fun setW3CExternalTraceIdPercentage(percentage: Double) {
        // Updates a copy of the stored (or default) feature, so the default itself stays unchanged.
        w3CNetworkExternalTraceIdPercentageFeature =
            PercentageFeature().apply { loadFromJson(w3CNetworkExternalTraceIdPercentageFeature.toJson()); setFeaturePercentage(percentage) }
    }

    override fun setAutoMaskingPercentage(percentage: Double) {
        // Unlike the W3C setter, this one handles a null stored feature: the copy then starts from
        // a plain PercentageFeature, not from the default with beValue 0.0.
        val autoMaskingFeatureCopy = PercentageFeature().apply {
            val json = autoMaskingPercentageFeature?.toJson()
            if (json != null) loadFromJson(json)
        }
        autoMaskingPercentageFeature = autoMaskingFeatureCopy.apply { setFeaturePercentage(percentage) }
    }

    override fun setAutoMaskingHeaderKeys(headers: Set<String>) {
        autoMaskingBEHeaderKeys = headers
    }

    override fun getAutoMaskingHeaderKeys(): Set<String> {
        return autoMaskingBEHeaderKeys
    }

    override fun reset() {
        // Clears the four non-masking preferences, then passes the three auto-masking ones to
        // resetAutoMasking.
        w3cExternalTraceIdPercentageFeature.clear()
        generatedW3CAttachingAvailable.clear()
        capturedW3CAttachingAvailable.clear()
        networkLogBodyEnabledByBE.clear()
        resetAutoMasking()
    }

    /**
     * These strings are the preference keys, so renaming one leaves values saved under the old key
     * unreachable.
     */
    companion object {
        private const val W3C_EXTERNAL_TRACE_ID_AVAIlABLE = "W3C_EXTERNAL_TRACE_ID_AVAILABLE"
        private const val GENERATED_W3C_ATTACHING_AVAILABLE = "GENERATED_W3C_ATTACHING_AVAILABLE"
        private const val CAPTURED_W3C_ATTACHING_AVAILABLE = "CAPTURED_W3C_ATTACHING_AVAILABLE"
        private const val AUTOMASKING_AVAILABLE = "AUTOMASKING_AVAILABLE"
        private const val AUTOMASKING_HEADER_KEYS = "AUTOMASKING_HEADER_KEYS"
        private const val AUTOMASKING_QUERY_KEYS = "AUTOMASKING_QUERY_KEYS"
        private const val LOG_BODY = "log_body"
    }
}
