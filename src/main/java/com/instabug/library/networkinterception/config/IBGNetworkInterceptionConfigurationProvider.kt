package com.instabug.library.networkinterception.config

/**
 * Provides access to the network interception configurations.
 *
 */
interface IBGNetworkInterceptionConfigurationProvider {

    /**
     * Returns W3C trace id attaching feature flag
     */
    fun isW3CExternalTraceIdEnabled(): Boolean

    /**
     * Returns the generated W3C trace id attaching availability.
     */
    fun isGeneratedW3CExternalTraceIdAvailable(): Boolean

    /**
     * Sets generated W3C attaching availability
     */
    fun setGeneratedW3CAttachingAvailable(value: Boolean)

    /**
     * Resets the Automasking values.
     */
    fun resetAutoMasking()

    /**
     * Sets the Automasking query keys set.
     * The value does not indicate whether the feature is enabled or not, only the values to be automasked.
     */
    fun setAutoMaskingQueryKeys(keys: Set<String>)

    /**
     * Returns whether the Automasking feature is enabled.
     */
    fun isAutoMaskingEnabled(): Boolean

    /**
     * Returns the Automasking query keys set.
     */
    fun getAutoMaskingQueryKeys(): Set<String>

    /**
     * Sets the value for enabling network log bodies.
     * The final value will be determined by the SDK, though this will serve as an input to the final value.
     */
    fun setNetworkLogBodyEnabledByBE(value: Boolean)

    /**
     * Returns whether network log bodies are enabled.
     */
    fun isNetworkLogBodyEnabled(): Boolean

    /**
     * Returns the captured W3C trace id attaching availability.
     */
    fun isCapturedW3CExternalTraceIdAvailable(): Boolean

    /**
     * Sets the captured W3C attaching availability.
     */
    fun setCapturedW3CAttachingAvailable(value: Boolean)

    /**
     * Sets the W3C external trace id feature percentage.
     */
    fun setW3CExternalTraceIdPercentage(percentage: Double)

    /**
     * Set automasking percentage.
     */
    fun setAutoMaskingPercentage(percentage: Double)

    /**
     * Sets the Automasking header keys.
     */
    fun setAutoMaskingHeaderKeys(headers: Set<String>)

    /**
     * Returns the current Automasking header keys.
     */
    fun getAutoMaskingHeaderKeys(): Set<String>

    /**
     * Clears all stored network interception configurations.
     */
    fun reset()
}
