/*
 * Kotlin extensions on Context for finding the hosting Activity and reading typed resources; the
 * file compiles to the JVM class ContextExtensions.
 */
@file:JvmName("ContextExtensions")

package com.veltaren.android.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue

fun Context.findActivity(): Activity {
    var c = this
    // Unwraps ContextWrapper layers until an Activity appears; a context that is neither an
    // Activity nor a wrapper ends the loop, and the function then throws.
    while (c !is Activity && c is ContextWrapper) {
        c = c.baseContext
    }

    if (c !is Activity) {
        throw UnsupportedOperationException()
    }

    return c
}

fun Context.getFloatResource(resId: Int): Float {
    val typedValue = TypedValue()
    resources.getValue(resId, typedValue, true)
    return typedValue.float
}

fun Context.getQuantityString(id: Int, quantity: Int, arg1: Any): String {
    return resources.getQuantityString(id, quantity, arg1)
}

fun Context.getQuantityString(id: Int, quantity: Int, arg1: Any, arg2: Any): String {
    return resources.getQuantityString(id, quantity, arg1, arg2)
}

fun Context.getStringArray2(arrayResId: Int): Array<String> {
    return resources.getStringArray(arrayResId)
}


/**
 * Given an array resource of drawables, returns an IntArray of resource ids for those drawables.
 */
fun Context.getResourceIds(resId: Int): IntArray {
    val array = resources.obtainTypedArray(resId)

    val ids = IntArray(array.length())
    for(i in 0 until array.length()) {
        // A missing or non-resource entry leaves 0 in that slot.
        ids[i] = array.getResourceId(i, 0)
    }

    array.recycle()

    return ids
}
