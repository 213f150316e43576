/*
 * Predicate that decrementCounts passes to filterNot, skipping events whose key plus a trailing
 * space matches regex.
 */
package com.instabug.library.diagnostics.sdkEvents.cache

import com.instabug.library.diagnostics.sdkEvents.models.SdkEvent
import com.instabug.library.util.extenstions.regex

/**
 * Appends the same trailing space as upsertEvent's check, so both paths skip the same keys.
 */
internal val KeyMatchFilter =
    { event: SdkEvent -> regex.a("${event.key} ") }
