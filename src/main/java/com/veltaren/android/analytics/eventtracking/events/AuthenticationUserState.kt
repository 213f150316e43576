/*
 * Gives a raw string its own type, with "unknown" as a companion constant.
 */
package com.veltaren.android.analytics.eventtracking.events

@JvmInline
value class AuthenticationUserState(val raw: String) {

    companion object {
        const val value = "unknown"
    }
}
