package com.veltaren.android.extensions

import android.util.SparseArray

fun <T> SparseArray<T>.putIntoSparseArray(i: Int, t: T) {
    put(i, t)
}

/**
 * @return This collection, if not empty. Otherwise, null.
 */
inline fun <T: Collection<*>> T.nullIfEmpty(): T? =
        run { if (isEmpty()) null else this }

/**
 * @return `this` if it is a [MutableList], otherwise returns a copy of `this` as a [MutableList].
 */
fun <T> List<T>.asMutableList(): MutableList<T> =
        (this as? MutableList<T>) ?: this.toMutableList()
