package com.veltaren.android.activity

import com.veltaren.android.util.NetworkState

/** A screen that reacts to connectivity changes while it is started. */
interface ConnectivityListener {
    fun onNetworkStateChanged(state: NetworkState)
}
