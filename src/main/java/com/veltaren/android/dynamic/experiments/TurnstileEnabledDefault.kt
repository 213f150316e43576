/*
 * Returns false as turnstileEnabled's fallback, with the Boolean return type inferred.
 */
package com.veltaren.android.dynamic.experiments

internal object TurnstileEnabledDefault: () -> Boolean {
    override fun invoke() = false
}
