/*
 * Connects connectivity callbacks to an Android lifecycle. While the owner is started, each event
 * from NetworkStatus.connectivityEvents is delivered on the UI scheduler as a listener call. The
 * subscription is disposed on stop, and the observer unregisters itself on destroy.
 */
package com.veltaren.android.activity

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import com.veltaren.android.rx.RxSchedulers
import com.veltaren.android.util.NetworkStatus
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmStatic

/**
 * Constructing an instance registers it with the lifecycle. The lifecycle's observer list then
 * keeps it alive after attach discards it.
 */
class ConnectivityLifecycle private constructor(private val lifecycle: Lifecycle, private val listener: ConnectivityListener) : DefaultLifecycleObserver {
    private var disposable: Disposable? = null

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        disposable = NetworkStatus.connectivityEvents
                .observeOn(RxSchedulers.uiScheduler)
                .subscribe {
                    // The event value itself is ignored; the listener gets the current state read
                    // at delivery time.
                    listener.onNetworkStateChanged(NetworkStatus.currentState)
                }
    }

    override fun onStop(owner: LifecycleOwner) {
        disposable?.dispose()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
    }

    companion object {
        @JvmStatic
        fun attach(owner: LifecycleOwner) {
            // Owners that do not implement ConnectivityListener get no observer and no callbacks.
            if (owner is ConnectivityListener) {
                ConnectivityLifecycle(owner.lifecycle, owner)
            }
        }
    }
}
