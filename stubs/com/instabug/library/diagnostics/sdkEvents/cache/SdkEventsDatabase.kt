package com.instabug.library.diagnostics.sdkEvents.cache

import com.instabug.library.diagnostics.diagnostics_db.DiagnosticsDatabase
import com.instabug.library.diagnostics.sdkEvents.mappers.SdkEventsCursorMapper

/** Stand-in for the SDK's SDK-events database: the events table lives in the diagnostics database. */
internal class SdkEventsDatabase(
    val mapper: SdkEventsCursorMapper,
    val diagnosticsDatabase: DiagnosticsDatabase?
) : SdkEventsDatabaseHolder
