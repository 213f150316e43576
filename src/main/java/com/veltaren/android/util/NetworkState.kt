/*
 * Connectivity states in which only CONNECTED counts as connected. compareState orders states
 * UNKNOWN < DISCONNECTED < CONNECTING < CONNECTED, ignoring viaWifi.
 */
package com.veltaren.android.util

sealed class NetworkState constructor(private val typeCode: Int) : Connectivity {
    override val isConnected: Boolean
        get() = this is NetworkState.CONNECTED

    object UNKNOWN : NetworkState(0)

    object CONNECTING : NetworkState(2)

    object DISCONNECTED : NetworkState(1)

    data class CONNECTED(val viaWifi: Boolean) : NetworkState(3)

    fun compareState(other: NetworkState) = typeCode.compareTo(other.typeCode)
}
