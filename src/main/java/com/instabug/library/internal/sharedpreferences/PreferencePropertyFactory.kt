/*
 * Picks the read/write strategy from the runtime type of the default value and wraps it, with the
 * key and default, in a CorePreferenceProperty.
 */
package com.instabug.library.internal.sharedpreferences

import com.instabug.library.percentagefeatures.PercentageFeature
import com.instabug.library.percentagefeatures.PercentageFeatureStrategy

class PreferencePropertyFactory {

    @Suppress("UNCHECKED_CAST")
    fun <T> create(
        defaultValue: T,
        key: String
    ): CorePreferenceProperty<T> {
        // PercentageFeature and null defaults get the percentage strategy through an unchecked
        // cast to T; any other default, such as a Boolean, gets DefaultPreferenceStrategy.
        return when (defaultValue) {
            is PercentageFeature, null -> {
                CorePreferenceProperty(
                    key = key,
                    defaultValue = defaultValue,
                    accessStrategy = PercentageFeatureStrategy() as ReadWriteStrategyPreferenceProperty.ReadWriteStrategy<T>
                )
            }
            else -> {
                CorePreferenceProperty(
                    key = key,
                    defaultValue = defaultValue,
                    accessStrategy = DefaultPreferenceStrategy()
                )
            }
        }
    }
}
