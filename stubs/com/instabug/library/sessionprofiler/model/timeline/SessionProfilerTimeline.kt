package com.instabug.library.sessionprofiler.model.timeline

import java.util.concurrent.CopyOnWriteArrayList

/** Stand-in for the SDK's timeline entry: a sample of one kind and its time (ms). */
abstract class TimelineEntry {
    var time: Long = 0
}

/** Battery level (percent, -1 unknown) and whether it charges. */
class BatteryTimelineEntry(val level: Float, val charging: Boolean) : TimelineEntry()

/** Network type ("WiFi", "Cellular", a cellular subtype, "no_connection") and carrier. */
class NetworkTimelineEntry : TimelineEntry() {
    var type: String? = null
        private set
    var carrier: String? = null
        private set

    fun setNetworkType(type: String) {
        this.type = type
    }

    fun setCarrier(carrier: String) {
        this.carrier = carrier
    }
}

/** "portrait" or "landscape". */
class OrientationTimelineEntry(val orientation: String) : TimelineEntry()

/** Memory or storage used and total (MB, -1 unknown). */
class ResourceUsageEntry(val used: Long, val total: Long = -1) : TimelineEntry()

/** Stand-in for the SDK's session profiler timeline: the samples of the session, by kind, in time order. */
class SessionProfilerTimeline {
    val battery = CopyOnWriteArrayList<BatteryTimelineEntry>()
    val network = CopyOnWriteArrayList<NetworkTimelineEntry>()
    val orientation = CopyOnWriteArrayList<OrientationTimelineEntry>()
    val memory = CopyOnWriteArrayList<ResourceUsageEntry>()
    val storage = CopyOnWriteArrayList<ResourceUsageEntry>()

    fun add(time: Long, entry: BatteryTimelineEntry) = battery.add(entry.also { it.time = time })
    fun add(time: Long, entry: NetworkTimelineEntry) = network.add(entry.also { it.time = time })
    fun add(time: Long, entry: OrientationTimelineEntry) = orientation.add(entry.also { it.time = time })
    fun addMemory(time: Long, entry: ResourceUsageEntry) = memory.add(entry.also { it.time = time })
    fun addStorage(time: Long, entry: ResourceUsageEntry) = storage.add(entry.also { it.time = time })
}
