/*
 * Reports whether a headset is plugged in, with value equality on that flag.
 */
package com.veltaren.android.event

class HeadsetStateChangeEvent(private val pluggedIn: Boolean) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is HeadsetStateChangeEvent -> other.pluggedIn == pluggedIn
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Hash follows equals: true gives 1 and false gives 0.
        return if (pluggedIn) 1 else 0
    }

    override fun toString(): String {
        return "HeadsetStateChangeEvent(pluggedIn=$pluggedIn)"
    }

}
