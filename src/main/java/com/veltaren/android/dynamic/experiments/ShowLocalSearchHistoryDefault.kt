/*
 * Returns false as showLocalSearchHistory's fallback, with the Boolean return type inferred.
 */
package com.veltaren.android.dynamic.experiments

internal object ShowLocalSearchHistoryDefault: () -> Boolean {
    override fun invoke() = false
}
