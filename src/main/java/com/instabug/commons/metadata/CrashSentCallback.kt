/*
 * Caches the metadata of each sent crash by submitting a CrashMetadataCacheTask to PoolProvider
 * instead of doing the work inline.
 */
package com.instabug.commons.metadata

import com.instabug.commons.caching.CrashMetadataCacheTask
import com.instabug.crash.OnCrashSentCallback
import com.instabug.crash.models.CrashMetadata
import com.instabug.library.util.threading.PoolProvider

/**
 * Implementation for [OnCrashSentCallback]
 */
public object CrashSentCallback : OnCrashSentCallback {
    override fun onCrashSent(crashMetaData: CrashMetadata) {
        PoolProvider.submitTask(CrashMetadataCacheTask(crashMetaData, 1))
    }
}
