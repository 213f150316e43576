/*
 * Holds one process-wide network interception configuration provider, backed by shared
 * preferences, created on the first read of configurationProvider and reused after that.
 */
package com.instabug.library.networkinterception

import com.instabug.library.internal.sharedpreferences.PreferencePropertyFactory
import com.instabug.library.networkinterception.config.IBGNetworkInterceptionConfigurationProvider
import com.instabug.library.networkinterception.config.SharedPrefsNetworkInterceptionConfigurationProvider

object NetworkInterceptionServiceLocator {

    val configurationProvider: IBGNetworkInterceptionConfigurationProvider
        get() = providerLazy.value

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build only one
     * provider.
     */
    private val providerLazy = lazy {
        SharedPrefsNetworkInterceptionConfigurationProvider(
            PreferencePropertyFactory()
        )
    }
}
