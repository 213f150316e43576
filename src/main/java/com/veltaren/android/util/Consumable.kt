package com.veltaren.android.util

/** A value that is handed out once. */
class Consumable<T>(private var value: T?) {
    /** The value the first time, null after that. */
    @Synchronized
    fun consume(): T? = value.also { value = null }
}
