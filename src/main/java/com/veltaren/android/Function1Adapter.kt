/*
 * Adapts one callback to three interfaces: an Rx Function, an Rx Predicate and a success listener.
 * kind picks a branch, but every branch makes the same call.
 */
package com.veltaren.android

import com.google.android.gms.tasks.OnSuccessListener

import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class Function1Adapter(val kind: Int, val callback: Function1<Any?, Any?>) : Function<Any, Any>, Predicate<Any>, OnSuccessListener<Any?> {

    override fun apply(p0: Any): Any = when (kind) {
        // The result is cast to MaybeSource; any other return type throws ClassCastException.
        0 -> (callback(p0) as MaybeSource<*>)
        1 -> (callback(p0) as MaybeSource<*>)
        2 -> (callback(p0) as MaybeSource<*>)
        else -> (callback(p0) as MaybeSource<*>)
    }

    override fun onSuccess(p0: Any?) {
        when (kind) {
            0 -> callback(p0)
            1 -> callback(p0)
            else -> callback(p0)
        }
    }

    override fun test(p0: Any): Boolean = when (kind) {
        // The callback must return a Boolean, or the cast throws.
        0 -> callback(p0) as Boolean
        else -> callback(p0) as Boolean
    }
}
