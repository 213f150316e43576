/*
 * Sets up the B2B application for this build. After the base configuration it names the
 * event-tracking client "android_ufb", builds its injector from UfbAppComponent, and starts the
 * instrumentation injector before the base context is attached.
 */
package com.veltaren.android

import android.content.Context

import com.fullstory.instrumentation.InstrumentInjector
import com.veltaren.android.di.DaggerUfbAppComponent
import com.veltaren.android.di.setAppInjector
import com.veltaren.eventtracking.EventTracker

class UfbApplication : B2BBaseApplication() {

    override fun configure() {
        super.configure()
        EventTracker.settings.clientName = "android_ufb"
    }

    override fun createInjector() {
        setAppInjector(DaggerUfbAppComponent.builder().build())
    }

    override fun attachBaseContext(base: Context) {
        InstrumentInjector.init(this, base)
        super.attachBaseContext(base)
    }
}
