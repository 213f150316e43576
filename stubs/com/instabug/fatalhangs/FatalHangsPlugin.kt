package com.instabug.fatalhangs

import com.instabug.commons.PluginDelegate
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent

/** Plain stand-in for the SDK's fatal-hangs part (not rebuilt): takes no event. */
class FatalHangsPlugin : PluginDelegate {
    override fun onSdkCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {}
}
