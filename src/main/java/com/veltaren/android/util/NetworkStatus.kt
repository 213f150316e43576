/*
 * Tracks network connectivity in one BehaviorProcessor that is fed by refreshNetworkState and by a
 * background reachability loop, and exposes the latest value plus two derived streams.
 * refreshNetworkState reads the active NetworkInfo, publishState maps it to CONNECTED, CONNECTING
 * or DISCONNECTED and emits it, and a connected result starts checkConnection. That loop polls
 * CheckInternetAccess, pushes DISCONNECTED when a check fails or reports no access, and calls
 * refreshNetworkState again when access returns while the state is not connected. Device MAC and
 * IP details are read lazily, cached, and cleared on every refresh.
 */
package com.veltaren.android.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.veltaren.android.dao.model.DeviceNetworkInfo
import com.veltaren.android.helper.NetworkHelper
import com.veltaren.android.rx.RxSchedulers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Provides active state for network connectivity.
 */
object NetworkStatus {

    /**
     * [BehaviorProcessor] that holds the current network state.
     */
    private val eventsProcessor = BehaviorProcessor.create<NetworkState>()

    /**
     * Network connectivity status as a [Flowable].
     */
    @JvmStatic
    val connectivityEvents: Flowable<out Connectivity> = eventsProcessor
        .observeOn(RxSchedulers.computationScheduler)
        .distinctUntilChanged(BiPredicate<NetworkState, NetworkState> { previous, current -> previous.isConnected == current.isConnected })
        .skip(1L)
        .onBackpressureLatest()

    /**
     * Network state as a [Flowable].
     */
    @JvmStatic
    val networkStateEvents: Flowable<NetworkState> = eventsProcessor
        .observeOn(RxSchedulers.computationScheduler)
        .distinctUntilChanged()
        .skip(1L)
        .onBackpressureLatest()

    /**
     * Falls back to UNKNOWN until any state has been published.
     */
    @JvmStatic
    val currentState: NetworkState
        get() = eventsProcessor.value ?: NetworkState.UNKNOWN

    @JvmStatic
    val isConnected: Boolean
        get() = currentState.isConnected

    @JvmStatic
    fun isOffline(): Boolean = !isConnected

    /**
     * True only for CONNECTED with viaWifi set, which publishState also sets for WiMAX and
     * Ethernet.
     */
    @JvmStatic
    val isWifiConnected: Boolean
        get() = currentState.let { it is NetworkState.CONNECTED && it.viaWifi }

    /**
     * Non-null while a reachability loop is running, which makes checkConnection return early; it
     * is cleared from doFinally, which may run on a scheduler thread.
     */
    @Volatile
    private var connectionCheck: Disposable? = null

    /**
     * Cleared by refreshNetworkState, so the next read of deviceNetworkInfo queries the interfaces
     * again.
     */
    private var cachedDeviceInfo: DeviceNetworkInfo? = null

    @JvmStatic
    val deviceNetworkInfo: DeviceNetworkInfo
        get() {
            return cachedDeviceInfo ?: run {
                // Uses the wlan0 MAC and falls back to eth0 only when wlan0 yields an empty
                // string.
                val macId = NetworkHelper.macAddress("wlan0").let {
                    if (it.isEmpty()) {
                        NetworkHelper.macAddress("eth0")
                    } else {
                        it
                    }
                }

                val ipv4 = NetworkHelper.ipAddress(true)

                val deviceInfo = DeviceNetworkInfo(macId, ipv4)
                cachedDeviceInfo = deviceInfo
                deviceInfo
            }
        }

    /**
     * Get the network info from the given context and update the current state.
     *
     * @param context application context
     * @return Current state of the network
     */
    @JvmStatic
    fun refreshNetworkState(context: Context): NetworkState {
        // The network may have changed, so cached MAC and IP details are dropped before reading
        // the new state.
        cachedDeviceInfo = null
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        val connected = info?.isConnected ?: false
        // Connecting holds only when not fully connected, so the two flags never both hold; a null
        // NetworkInfo makes both false and yields DISCONNECTED.
        val connecting = !connected && (info?.isConnectedOrConnecting ?: false)
        val networkState = publishState(info, connected, connecting)
        // Only a connected state starts the reachability loop.
        if (networkState.isConnected) {
            checkConnection(context)
        }
        return networkState
    }

    /**
     * Start a stream that regularly connects to the internet to verify if the device is actually able to connect to
     * the access point.
     *
     * @param context application context
     */
    @JvmStatic
    fun checkConnection(context: Context) {
        // Allows one loop at a time; calls while one is running do nothing.
        if (connectionCheck != null) return
        val ctx = context.applicationContext
        var hasAccess = false
        // Set once the stream has terminated, so a handle for a finished stream is never stored.
        var finished = false
        // Each check times out after 3 s; a completed check repeats after 2 s, and an error,
        // including a timeout, publishes DISCONNECTED and retries after 2 s. The predicate ignores
        // its argument and reads hasAccess, which onNext has already set for that item, so the
        // first true result ends the loop.
        val check = CheckInternetAccess.instance
            .checkAccess()
            .subscribeOn(RxSchedulers.ioScheduler)
            .timeout(3000L, TimeUnit.MILLISECONDS)
            .repeatWhen { it.flatMap(Function<Any, Flowable<Long>> { Flowable.timer(2000L, TimeUnit.MILLISECONDS) }) }
            .retryWhen {
                it.flatMap(Function<Throwable, Flowable<Long>> {
                    eventsProcessor.onNext(NetworkState.DISCONNECTED)
                    Flowable.timer(2000L, TimeUnit.MILLISECONDS)
                })
            }
            .takeUntil(Predicate<Boolean> { hasAccess })
            .doFinally(Action {
                // Locks the same object as the assignment below, so clearing and storing the
                // handle cannot interleave.
                synchronized(this) {
                    finished = true
                    connectionCheck?.dispose()
                    connectionCheck = null
                }
            })
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onNext = {
                    hasAccess = it
                    if (hasAccess) {
                        // Re-reads the system state so listeners see a connected state again after
                        // the loop had published DISCONNECTED.
                        if (!currentState.isConnected) {
                            refreshNetworkState(ctx)
                        }
                    } else {
                        // A false result marks the device disconnected even though the system
                        // reported a connection; polling continues.
                        eventsProcessor.onNext(NetworkState.DISCONNECTED)
                    }
                }
            )
        // If the stream ended before subscribeBy returned, doFinally has already run, and storing
        // the handle would leave a stale value that blocks every later check.
        synchronized(this) {
            if (!finished) {
                connectionCheck = check
            }
        }
    }

    /**
     * Updates the global [NetworkState] for the application.
     */
    private fun publishState(info: NetworkInfo?, connected: Boolean, connecting: Boolean): NetworkState {
        val state: NetworkState = if (connected) {
            // Wi-Fi, WiMAX and Ethernet all count as viaWifi.
            val viaWifi = info?.type == ConnectivityManager.TYPE_WIFI ||
                info?.type == ConnectivityManager.TYPE_WIMAX ||
                info?.type == ConnectivityManager.TYPE_ETHERNET
            NetworkState.CONNECTED(viaWifi)
        } else if (connecting) {
            NetworkState.CONNECTING
        } else {
            NetworkState.DISCONNECTED
        }
        // Subscribers get the replayed latest value first, which both public streams drop with
        // skip(1); networkStateEvents then passes each distinct state, connectivityEvents only
        // changes in isConnected.
        eventsProcessor.onNext(state)
        return state
    }
}
