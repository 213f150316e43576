package com.instabug.library.util

import kotlin.reflect.KProperty

/**
 * Stand-in for the SDK's lazy value: [initializer] runs on first use; a null result is not kept,
 * so the value is asked for again until it exists.
 */
class LazyValue<T>(initialValue: T?, private val initializer: () -> T?) {
    @Volatile
    private var value: T? = initialValue

    fun getValue(): T? = value ?: synchronized(this) { value ?: initializer().also { value = it } }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = getValue()
}
