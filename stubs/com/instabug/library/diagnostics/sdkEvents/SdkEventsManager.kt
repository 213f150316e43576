package com.instabug.library.diagnostics.sdkEvents

import com.instabug.library.diagnostics.sdkEvents.cache.SdkEventsCache
import com.instabug.library.diagnostics.sdkEvents.di.SdkEventsServiceLocator

/** Stand-in for the SDK's SDK-events manager: gives the events cache. */
internal class SdkEventsManager {
    companion object {
        @JvmStatic
        fun cache(): SdkEventsCache = SdkEventsServiceLocator.getSdkEventsCache()
    }
}
