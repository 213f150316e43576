package com.instabug.crash

import android.content.Context
import com.instabug.commons.CoreEventListener
import com.instabug.crash.di.CrashLocator
import com.instabug.crash.settings.CrashRateLimitSettings
import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventPublisher
import com.instabug.library.core.plugin.Plugin

/**
 * Stand-in for the SDK's crash reporting plug-in: when the core starts it with the host's context,
 * its parts (CrashLocator's modules) subscribe to the core's events, start and wake; the listeners
 * among them also report the diagnostics kept from the last run. Each core session wakes them again
 * and its end puts them to sleep.
 */
class CrashPlugin : Plugin() {
    private var startedWith: Context? = null

    @Synchronized
    override fun start(context: Context) {
        if (startedWith === context) return
        startedWith = context
        CrashRateLimitSettings.reset()
        CrashLocator.getModules().forEach { module ->
            IBGCoreEventPublisher.unsubscribe(module)
            IBGCoreEventPublisher.subscribe(module)
            if (module is CoreEventListener) {
                module.onInit(context)
                module.onStart()
                module.reportDiagnostics()
            }
            module.onStart(context)
            module.onWake()
        }
    }

    override fun wake() {
        if (startedWith != null) CrashLocator.getModules().forEach { it.onWake() }
    }

    override fun sleep() {
        if (startedWith != null) CrashLocator.getModules().forEach { it.onSleep() }
    }
}
