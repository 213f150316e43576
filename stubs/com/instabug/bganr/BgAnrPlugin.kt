package com.instabug.bganr

import com.instabug.commons.PluginDelegate
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent

/** Plain stand-in for the SDK's background-ANR part (reads the system's exit reasons; not rebuilt): takes no event. */
class BgAnrPlugin : PluginDelegate {
    override fun onSdkCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {}
}
