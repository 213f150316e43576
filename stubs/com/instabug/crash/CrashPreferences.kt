package com.instabug.crash

/** Stand-in for the SDK crash module's preference keys and their defaults. */
object CrashPreferences {
    @JvmField val CRASH_REPORTING_AVAILABILITY = "crash_reporting_availability" to true
    @JvmField val CRASH_METADATA_CALLBACK = "crash_metadata_callback" to false
    @JvmField val NON_FATAL_AVAILABILITY = "non_fatal_availability" to true
    @JvmField val METADATA_IMMEDIATE_SYNC = "metadata_immediate_sync" to false
}
