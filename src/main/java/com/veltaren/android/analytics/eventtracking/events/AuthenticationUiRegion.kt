/*
 * Gives a raw string its own type, with "modal" as a companion constant.
 */
package com.veltaren.android.analytics.eventtracking.events

@JvmInline
value class AuthenticationUiRegion(val raw: String) {

    companion object {
        const val value = "modal"
    }
}
