package com.instabug.library.diagnostics.sdkEvents

import com.instabug.library.diagnostics.sdkEvents.configurations.SdkEventsConfigurations

/** Stand-in for the SDK's SDK-events settings. */
class SdkEventsSettings(val configurations: SdkEventsConfigurations)
