package com.instabug.library.screenshot.analytics

import java.util.concurrent.atomic.AtomicInteger

/** Stand-in for the SDK's screenshot analytics counts: screenshots captured, attachments added, errors by code. */
class ScreenshotAnalytics(
    val screenshotCount: AtomicInteger = AtomicInteger(),
    val attachmentsCount: AtomicInteger = AtomicInteger(),
    val productErrorCounts: MutableMap<String, AtomicInteger> = mutableMapOf(),
)
