/*
 * Returns false as isPasswordlessSignupEnabled's fallback, with the return type inferred.
 */
package com.veltaren.android.dynamic.experiments

internal object IsPasswordlessSignupEnabledDefault: () -> Boolean {
    override fun invoke() = false
}
