package com.veltaren.android.core.recyclerview

import com.airbnb.epoxy.EpoxyModel
import java.util.concurrent.atomic.AtomicLong

private val sequence = AtomicLong()

/**
 * Gives the model the id [key] with the next number of a sequence, so each model built this way is
 * new to the adapter (a row that must bind again on every build); returns the model.
 */
fun <T : EpoxyModel<*>> T.idWithSequenceChained(key: CharSequence): T {
    id(key, sequence.incrementAndGet())
    return this
}
