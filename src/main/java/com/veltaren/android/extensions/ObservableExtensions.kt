package com.veltaren.android.extensions

import android.databinding.ObservableField
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Converts an [ObservableField] into a hot [Observable]. Once the Observable is subscribed to,
 * any changes made to the ObservableField will be emitted to any subscribers.
 */
fun <T> ObservableField<T>.toObservable(): Observable<T> {
    // Emits only changes made after subscribing, never the current value.
    return Observable.create { subscriber: ObservableEmitter<T> ->
        val callback = object : android.databinding.Observable.OnPropertyChangedCallback() {
            @Suppress("UNCHECKED_CAST")
            override fun onPropertyChanged(observable: android.databinding.Observable, propertyId: Int) {
                try {
                    val item = (observable as ObservableField<T>).get()
                    subscriber.onNext(item!!)
                } catch (ex: Exception) {
                    // A failure reading the field ends the stream with an error.
                    subscriber.onError(ex)
                }
            }
        }

        // Removes the callback on dispose so the field stops holding the emitter.
        subscriber.setCancellable {
            this@toObservable.removeOnPropertyChangedCallback(callback)
        }

        this@toObservable.addOnPropertyChangedCallback(callback)
    }
}

/**
 * Adds item to the list contained in an ObservableField. If the item is already in the list,
 * replace it. If the ObservableField is null, set it to a newly creaed array list.
 */
fun <T> ObservableField<MutableList<T>>.addOrUpdate(item: T) {
    if (this.get() == null) {
        this.set(ArrayList<T>())
    }

    this.get()?.let { list ->
        val index: Int = list.indexOf(item)
        if (index < 0) {
            list.add(item)
        } else {
            list[index] = item
        }
        // In-place list edits don't fire callbacks, so observers need an explicit notification.
        this.notifyChange()
    }
}

fun <T> ObservableField<MutableList<T>>.removeItem(item: T) {
    if (this.get() == null) {
        this.set(ArrayList<T>())
    }

    this.get()?.let { list ->
        val didRemove = list.remove(item)
        if (didRemove) {
            // Observers are notified only when an item was actually removed.
            this.notifyChange()
        }
    }
}
