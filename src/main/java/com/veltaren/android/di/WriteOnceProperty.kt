/*
 * Property delegate that accepts one non-null value and rejects reads of an unset non-nullable
 * property.
 */
package com.veltaren.android.di

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WriteOnceProperty<T : Any?> : ReadWriteProperty<Any?, T> {

    var value : T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Nullable properties may read null; for example a String? delegate returns null before
        // any set.
        if (value == null && !property.returnType.isMarkedNullable) {
            throw IllegalStateException(property.name + " has not been set")
        }

        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Setting null leaves value null, so a later non-null set still succeeds.
        if (this.value != null) {
            throw IllegalArgumentException(property.name + " cannot be set more than once")
        } else {
            this.value = value
        }
    }
}
