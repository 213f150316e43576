/*
 * Samples device state for session-profiling timelines: network type and carrier, memory,
 * orientation, storage and battery. The application context comes through ContextInitializer. Each
 * system service sits in its own LazyProvider, whose lambda throws ContextUnavailableException
 * when no context is available. When a service or value is missing, collectors fall back to -1
 * values or default entries. collectOrientation and collectBatteryStatus pass
 * ContextUnavailableException to the caller.
 */
package com.instabug.library.sessionprofiler

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import com.instabug.library.sessionprofiler.model.timeline.BatteryTimelineEntry
import com.instabug.library.sessionprofiler.model.timeline.NetworkTimelineEntry
import com.instabug.library.sessionprofiler.model.timeline.OrientationTimelineEntry
import com.instabug.library.sessionprofiler.model.timeline.ResourceUsageEntry
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.LazyProvider
import com.instabug.library.util.LazyValue

class SystemStateCollector {

    companion object {
        private const val TAG = "IBG-Core"
        /**
         * 1,048,576 bytes. Dividing a Long byte count by it truncates to whole megabytes.
         */
        private const val BYTE_TO_MEGABYTE = 1024 * 1024

        private fun calculateBatteryLevel(intent: Intent): Float {
            return try {
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // Float division, so the result is a percentage. For example, level 45 with scale
                // 50 gives 0.9 × 100 = 90.0.
                level / scale.toFloat() * 100
            } catch (ex: Exception) {
                InstabugSDKLogger.logError(TAG, "Got error while obtaining battery level", ex)
                -1f
            }
        }
    }


    private val contextHolder = LazyValue(ContextInitializer.instance)

    private val context: Context?
        get() = contextHolder.value

    /**
     * The safe cast yields null when the service is not an ActivityManager. collectMemoryUsage
     * treats that null as "unavailable".
     */
    private val activityManagerLazy = LazyProvider {
        val ctx = context ?: throw ContextUnavailableException()
        ctx.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    }

    private val cacheDirLazy = LazyProvider {
        val ctx = context ?: throw ContextUnavailableException()
        // externalCacheDir can be null when shared storage is unavailable. collectStorageUsage
        // then reports -1.
        ctx.externalCacheDir
    }

    private val connectivityLazy = LazyProvider {
        val ctx = context ?: throw ContextUnavailableException()
        ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    private val telephonyLazy = LazyProvider {
        val ctx = context ?: throw ContextUnavailableException()
        ctx.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    /**
     * Collects current network connectivity information
     * Returns network type and, for cellular below API 29, the carrier
     * 
     * @return NetworkTimelineEntry - the collected network state
     */
    fun collectNetworkState(): NetworkTimelineEntry {
        val entry = NetworkTimelineEntry()

        // The default is set before any lookup. A missing connectivity manager or an absent
        // network returns an entry with "no_connection".
        var networkType = "no_connection"
        entry.setNetworkType(networkType)

        val connectivityManager = connectivityLazy.value ?: return entry

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                // For API level 29 and above
                val network = connectivityManager.activeNetwork
                // With no active network the capabilities are null, so the default type stays.
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                
                if (capabilities != null) {
                    // Cellular is checked first, so a network reporting both cellular and WiFi
                    // transports is recorded as "Cellular". Other transports, such as ethernet,
                    // fall to "no_connection".
                    networkType = when {
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
                        else -> "no_connection"
                    }
                    entry.setNetworkType(networkType)
                }
            }
            else -> {
                // For API level < 29
                @Suppress("DEPRECATION")
                val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                
                if (networkInfo != null) {
                    @Suppress("DEPRECATION")
                    networkType = when (networkInfo.type) {
                        ConnectivityManager.TYPE_WIFI -> "WiFi"
                        ConnectivityManager.TYPE_MOBILE -> {
                            // runCatching turns any failure in the telephony lookup into
                            // "unknown". A null operator name also becomes "unknown" on the next
                            // line.
                            val carrierName = runCatching { telephonyLazy.value?.networkOperatorName }
                                .getOrDefault("unknown")

                            entry.setCarrier(carrierName ?: "unknown")
                            
                            // For cellular: use the network subtype name
                            networkType = networkInfo.subtypeName
                            // The block evaluates to the subtype name, for example "LTE", which
                            // becomes the recorded network type.
                            networkType
                        }
                        else -> "no_connection"
                    }
                    entry.setNetworkType(networkType)
                }
            }
        }
        
        return entry
    }

    /**
     * Gets current device memory usage and total memory in MB
     */
    fun collectMemoryUsage(): ResourceUsageEntry {
        val activityManager = activityManagerLazy.value
        
        // Without an ActivityManager, both values are -1.
        return if (activityManager != null) {
            val memoryInfo = android.app.ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            
            val totalMemory = memoryInfo.totalMem
            val availableMemory = memoryInfo.availMem
            // For example, totalMem 4,294,967,296 and availMem 1,073,741,824 give 3,221,225,472
            // used bytes, which is 3072 MB.
            val usedMemory = totalMemory - availableMemory
            
            // Convert to MB
            val usedMemoryMB = usedMemory / (BYTE_TO_MEGABYTE)
            // This holds totalMem in MB (4096 in the example), not availMem. That is the second
            // value passed to ResourceUsageEntry.
            val availableMemoryMB = totalMemory / (BYTE_TO_MEGABYTE)
            
            ResourceUsageEntry(
                usedMemoryMB,
                availableMemoryMB
            )
        } else {
            ResourceUsageEntry(
                -1,
                -1
            )
        }
    }

    /**
     * Determines if device is in landscape or portrait mode
     */
    @Throws(ContextUnavailableException::class)
    fun collectOrientation(): OrientationTimelineEntry {
        // Throws directly rather than returning a default, so callers must handle
        // ContextUnavailableException.
        val ctx = context ?: throw ContextUnavailableException()
        
        val orientation = ctx.resources.configuration.orientation
        // Every orientation other than landscape, including undefined, is recorded as "portrait".
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            OrientationTimelineEntry("landscape")
        else
            OrientationTimelineEntry("portrait")
    }

    /**
     * Gets used storage space in MB
     */
    fun collectStorageUsage(): ResourceUsageEntry {
        // A directory that does not exist is treated like a missing one, giving -1.
        val cacheDir = cacheDirLazy.value?.takeIf { it.exists() }
        
        return if (cacheDir != null) {
            val totalSpace = cacheDir.totalSpace
            val freeSpace = cacheDir.freeSpace
            // totalSpace and freeSpace describe the whole volume holding the cache directory. For
            // example, 64,000 MB total with 20,000 MB free gives 44,000 MB.
            val usedSpace = totalSpace - freeSpace
            
            // Convert to MB
            val freeSpaceMB = usedSpace / BYTE_TO_MEGABYTE
            
            // freeSpaceMB actually carries the used space computed above.
            ResourceUsageEntry(freeSpaceMB)
        } else {
            ResourceUsageEntry(
                -1
            )
        }
    }

    /**
     * Checks if device is charging and gets battery percentage
     */
    fun collectBatteryStatus(): BatteryTimelineEntry {
        return try {
            val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

            val ctx = context ?: throw ContextUnavailableException()
            // Registering a null receiver for ACTION_BATTERY_CHANGED registers nothing. It returns
            // the last sticky battery intent, or null if there is none.
            val intent = ctx.registerReceiver(null, intentFilter)

            if (intent == null) {
                InstabugSDKLogger.logDebug(TAG, "Couldn't obtain battery status")
                // This return leaves the function from inside the try, giving level -1 and
                // charging true.
                return BatteryTimelineEntry(-1.0f, true)
            }

            // Get battery level in percentage
            val batteryLevel = calculateBatteryLevel(intent)


            // Check if charging; treated as charging when the state can't be read
            val isCharging = try {
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                // A full battery counts as charging. Unplugged statuses and the -1 default give
                // false.
                status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL
            } catch (ex: Exception) {
                InstabugSDKLogger.logError(TAG, "Got error while obtaining battery state", ex)
                true
            }

            BatteryTimelineEntry(batteryLevel, isCharging)
        } catch (ce: ContextUnavailableException) {
            throw ce
        } catch (ex: Exception) {
            InstabugSDKLogger.logError(TAG, "Got error while obtaining battery status", ex)
            // Any other failure gives the same fallback as a missing intent: level -1 and charging
            // true.
            BatteryTimelineEntry(-1.0f, true)
        }
    }

    /**
     * Thrown by the lazy providers and collectors when ContextInitializer yields no context.
     */
    class ContextUnavailableException : Exception()

}
