package com.instabug.terminations

import com.instabug.commons.PluginDelegate
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent

/** Plain stand-in for the SDK's app-terminations part (not rebuilt): takes no event. */
class TerminationsPlugin : PluginDelegate {
    override fun onSdkCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {}
}
