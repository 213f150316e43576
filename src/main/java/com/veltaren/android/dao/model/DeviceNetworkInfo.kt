package com.veltaren.android.dao.model

/** The device's hardware address and IPv4 address on its active network interface. */
data class DeviceNetworkInfo(val macId: String, val ipv4: String)
