package com.instabug.anr

import com.instabug.anr.cache.AnrCacheManager
import com.instabug.anr.model.Anr
import com.instabug.anr.network.AnrSyncManager

/** Stand-in for the SDK's ANR listener type: a detected ANR is stored and the sync started. */
interface AnrListener {
    fun onAnrDetected(anr: Anr) {
        AnrCacheManager.insertAnr(anr)
        AnrSyncManager.getInstance().start()
    }
}
