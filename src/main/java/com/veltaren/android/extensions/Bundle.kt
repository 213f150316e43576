/*
 * Stores an enum in a Bundle as its constant name string.
 */
package com.veltaren.android.extensions

import android.os.Bundle

inline fun <reified T : Enum<T>> Bundle.putEnum(name: String, enum: T) {
    putString(name, enum.name)
}
