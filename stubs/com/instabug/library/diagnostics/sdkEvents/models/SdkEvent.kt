package com.instabug.library.diagnostics.sdkEvents.models

/** Stand-in for the SDK's SDK-event model: an event key and how many times it happened. */
data class SdkEvent(val key: String, val count: Int)
