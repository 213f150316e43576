package com.instabug.library.diagnostics.sdkEvents.configurations

import android.content.SharedPreferences
import com.instabug.library.settings.SettingsManager

/** Stand-in for the SDK's SDK-events configuration: where the events allow list is kept. */
class SdkEventsConfigurations(val settingsManager: SettingsManager?, val sharedPreferences: SharedPreferences?)
