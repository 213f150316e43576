/*
 * ObservableField<String> whose set stores an empty string for null and whose get returns an empty
 * string when the held value is null, so reads are never null.
 */
package com.veltaren.android.extensions

import android.databinding.Observable
import android.databinding.ObservableField

open class ObservableString : ObservableField<String> {
    constructor(initialValue: String? = null) : super(initialValue)

    constructor(vararg dependencies: Observable) : super(*dependencies)

    override fun set(value: String?) {
        super.set(value ?: "")
    }

    fun getNonNull(): String = get()

    /** Sets the value, an empty string for null. */
    fun setNonNull(value: String?) = set(value ?: "")

    override fun get(): String {
        return super.get() ?: ""
    }
}
