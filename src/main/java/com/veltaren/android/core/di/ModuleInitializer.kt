package com.veltaren.android.core.di

import android.app.Application

/** A feature module's start-up step, run off the main thread after the app is created. */
interface ModuleInitializer {
    fun initialize(application: Application)
}
