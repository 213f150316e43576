package com.veltaren.android.util

/**
 * Text made from [source] only when first read (a model's attribute whose formatting waits for its
 * bind); two are equal when their sources are, so a rebuilt model compares equal to the one shown.
 */
class LazyString(private val source: Any?, private val toText: () -> String, private val defaultValue: String) {

    private val text: String by lazy { if (source == null) defaultValue else toText() }

    override fun toString(): String = text

    override fun equals(other: Any?): Boolean = other is LazyString && source == other.source

    override fun hashCode(): Int = source?.hashCode() ?: 0
}
