package com.instabug.commons.di

import com.instabug.commons.metadata.CrashMetadataFactory
import com.instabug.commons.metadata.CrashMetadataMapper
import com.instabug.commons.metadata.CrashSentCallback
import com.instabug.crash.OnCrashSentCallback

/** Stand-in for the SDK commons' service locator: what the crash uploaders share. */
object CommonsLocator {
    val crashSentCallback: OnCrashSentCallback = CrashSentCallback
    val crashMetadataMapper: CrashMetadataMapper = CrashMetadataFactory()
}
