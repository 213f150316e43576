/*
 * Returns false as nativeMwebSubsEnabled's fallback, with the Boolean return type inferred.
 */
package com.veltaren.android.dynamic.experiments

internal object NativeMwebSubsEnabledDefault: () -> Boolean {
    override fun invoke() = false
}
