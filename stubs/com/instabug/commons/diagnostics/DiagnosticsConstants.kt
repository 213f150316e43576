package com.instabug.commons.diagnostics

/** Stand-in for the SDK commons' diagnostics constants: where the diagnostic events are kept. */
object DiagnosticsConstants {
    const val CACHE_KEY = "crash_diagnostics_events"
}
