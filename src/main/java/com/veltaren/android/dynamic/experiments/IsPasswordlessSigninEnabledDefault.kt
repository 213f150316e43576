/*
 * Returns false as isPasswordlessSigninEnabled's fallback, with the return type inferred.
 */
package com.veltaren.android.dynamic.experiments

internal object IsPasswordlessSigninEnabledDefault: () -> Boolean {
    override fun invoke() = false
}
