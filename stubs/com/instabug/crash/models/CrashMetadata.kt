package com.instabug.crash.models

/** Stand-in for the SDK crash module's metadata of a sent crash. */
class CrashMetadata(
    val crashId: String,
    val name: String,
    val state: String,
    val stacktrace: String?,
    val appMetaData: Map<String, Any?>?,
    val rateLimited: Boolean
)
