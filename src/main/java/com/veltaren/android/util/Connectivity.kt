package com.veltaren.android.util

/** A connectivity state. */
interface Connectivity {
    val isConnected: Boolean
}
