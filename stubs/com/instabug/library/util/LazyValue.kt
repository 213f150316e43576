package com.instabug.library.util

import kotlin.reflect.KProperty

/**
 * Stand-in for the SDK's lazy value: [initializer] runs on first use; a null result is not kept,
 * so the value is asked for again until it exists.
 */
class LazyValue<T>(initialValue: T?, private val initializer: () -> T?) {
    constructor(initializer: () -> T?) : this(null, initializer)

    @Volatile
    private var cached: T? = initialValue

    val value: T?
        get() = cached ?: synchronized(this) { cached ?: initializer().also { cached = it } }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = value
}
