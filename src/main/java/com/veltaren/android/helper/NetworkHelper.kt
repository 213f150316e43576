package com.veltaren.android.helper

import java.net.Inet4Address
import java.net.NetworkInterface

/** Addresses of the device's network interfaces. */
object NetworkHelper {

    /** The hardware address of the named interface as "aa:bb:..", or "" when it has none. */
    @JvmStatic
    fun macAddress(interfaceName: String): String {
        val bytes = try {
            NetworkInterface.getByName(interfaceName)?.hardwareAddress
        } catch (e: Exception) {
            null
        } ?: return ""
        return bytes.joinToString(":") { "%02x".format(it) }
    }

    /** The first non-loopback address (IPv4 only when asked), or "" when there is none. */
    @JvmStatic
    fun ipAddress(useIPv4: Boolean): String {
        val interfaces = try {
            NetworkInterface.getNetworkInterfaces()?.toList()
        } catch (e: Exception) {
            null
        } ?: return ""
        return interfaces.flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && (!useIPv4 || it is Inet4Address) }
            ?.hostAddress ?: ""
    }
}
