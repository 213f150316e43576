/*
 * Each call builds new sdk-events objects and caches none of them. getSdkEventsCache joins a
 * SdkEventsDatabase to SdkEventsSettings. The database takes a cursor mapper and the shared
 * DiagnosticsDatabase instance. The settings come from getConfigurations, which reads
 * SettingsManager and shared preferences.
 */
package com.instabug.library.diagnostics.sdkEvents.di

import com.instabug.library.diagnostics.diagnostics_db.DiagnosticsDatabase
import com.instabug.library.diagnostics.sdkEvents.SdkEventsManager
import com.instabug.library.diagnostics.sdkEvents.SdkEventsSettings
import com.instabug.library.diagnostics.sdkEvents.cache.SdkEventsCache
import com.instabug.library.diagnostics.sdkEvents.cache.SdkEventsDatabase
import com.instabug.library.diagnostics.sdkEvents.configurations.SdkEventsConfigurations
import com.instabug.library.diagnostics.sdkEvents.mappers.SdkEventsCursorMapper
import com.instabug.library.internal.sharedpreferences.getSharedPreferences
import com.instabug.library.settings.SettingsManager

internal object SdkEventsServiceLocator {

    @Synchronized
    fun getConfigurations() = SdkEventsConfigurations(
        SettingsManager.getInstance(),
        getSharedPreferences()
    )

    @Synchronized
    fun getSdkEventsCache() = SdkEventsCache(SdkEventsDatabase(SdkEventsCursorMapper(), DiagnosticsDatabase.getInstance()), SdkEventsSettings(getConfigurations()))

    @Synchronized
    fun getSdkEventsManager() = SdkEventsManager()
}
