/*
 * Listens to core SDK events and, when asked, reports stored diagnostics events. A
 * features-fetched event forwards its response to the configurations handler. reportDiagnostics
 * reads cached events, runs each through a mapper and a filter, and hands the result to the
 * reporter.
 */
package com.instabug.commons.diagnostics

import android.content.Context
import com.instabug.commons.CoreEventListener
import com.instabug.commons.DiagnosticsStore
import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.commons.diagnostics.di.DiagnosticsLocator
import com.instabug.commons.utils.FeatureUtils
import com.instabug.library.Instabug
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent

/**
 * This class is used to listen to the core events
 */
internal class DiagnosticsCoreEventListener : CoreEventListener {
    override fun onSdkCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {
        // Every other event type is ignored.
        if (sdkCoreEvent is IBGSdkCoreEvent.FeaturesFetched) {
            val configurationsHandler: ConfigurationsHandler = DiagnosticsLocator.configurationsLazy.value
            configurationsHandler.updateFeatures(sdkCoreEvent.response)
        }
    }

    override fun onInit(context: Context) {
        // Empty on init
    }

    override fun onStart() {
        // Empty on start
    }

    override fun onStop() {
        // Empty on stop
    }

    override fun reportDiagnostics() {
        Instabug.getApplicationContext()?.let {
            DiagnosticsLocator.reporterLazy
            // Nothing is read or reported when no application context exists or the feature is
            // disabled.
            if (FeatureUtils.isEnabled()) {
                // The sequence is lazy, so each event is mapped, filtered and reported one at a
                // time.
                DiagnosticsStore().fetch(it, DiagnosticsConstants.CACHE_KEY)
                    .events
                    .asSequence()
                    .map(DiagnosticsEventMapper)
                    .map(DiagnosticsEventFilter)
                    .forEach(DiagnosticsLocator.reporter()::report)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Empty on attach
    }
}
