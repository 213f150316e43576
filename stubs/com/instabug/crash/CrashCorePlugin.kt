package com.instabug.crash

import android.content.Context
import com.instabug.commons.DiagnosticsStore
import com.instabug.commons.PluginDelegate
import com.instabug.commons.diagnostics.DiagnosticsConstants
import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent
import com.instabug.commons.models.Incident
import com.instabug.commons.threading.ThreadLimitConstraints
import com.instabug.commons.utils.currentState
import com.instabug.commons.utils.toMap
import com.instabug.crash.cache.CrashesCache
import com.instabug.crash.configurations.utilities.IgnoredNonFatalsParser
import com.instabug.crash.di.CrashLocator
import com.instabug.crash.diagnostics.CrashIncidentType
import com.instabug.crash.network.CrashUploader
import com.instabug.crash.utils.CrashReportingUtility
import com.instabug.early_crash.di.EarlyCrashLocator
import com.instabug.early_crash.threading.EarlyCrashThreading
import com.instabug.library.Instabug
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.LimitConstraintsApplierImpl
import com.instabug.library.util.threading.PoolProvider
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the SDK crash module's core part: captures uncaught exceptions (into the early-crash
 * cache while early crashes are on, else into the crashes cache), applies the backend's "crashes"
 * configuration and the host's repro modes, and sends the stored crashes at start and when the
 * network comes back.
 */
class CrashCorePlugin : PluginDelegate {
    override fun onStart(context: Context) {
        CrashCapture.install()
        PoolProvider.e("CRASH").execute { CrashUploader(context, NetworkManager()).uploadAll() }
    }

    override fun onSdkCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {
        when (sdkCoreEvent) {
            is IBGSdkCoreEvent.FeaturesFetched -> applyConfiguration(JSONObject(sdkCoreEvent.response))
            is IBGSdkCoreEvent.ReproState -> CrashLocator.getReproHandler().a(sdkCoreEvent.value)
            IBGSdkCoreEvent.NetworkActivated -> Instabug.getApplicationContext()?.let { context ->
                PoolProvider.e("CRASH").execute { CrashUploader(context, NetworkManager()).uploadAll() }
            }
        }
    }

    private fun applyConfiguration(features: JSONObject) {
        val crashes = features.optJSONObject("crashes") ?: JSONObject()
        with(CrashLocator.getConfigurations()) {
            setCrashReportingAvailable(crashes.optBoolean("enabled", CrashPreferences.CRASH_REPORTING_AVAILABILITY.second))
            setNonFatalReportingAvailable(crashes.optBoolean("non_fatals", CrashPreferences.NON_FATAL_AVAILABILITY.second))
            setCrashMetaDataCallbackEnabled(crashes.optBoolean("metadata_callback", CrashPreferences.CRASH_METADATA_CALLBACK.second))
            setMetadataImmediateSyncAvailable(crashes.optBoolean("metadata_immediate_sync", CrashPreferences.METADATA_IMMEDIATE_SYNC.second))
            IgnoredNonFatalsParser.parseIgnoredNonFatals(features.toString())?.let { ignored ->
                setIgnoredNonFatalList(ArrayList(ignored.mapNotNull { it?.toJson() }))
            }
        }
    }

    /** The host's uncaught-exception handler, installed once; the one before it runs after. */
    internal object CrashCapture : Thread.UncaughtExceptionHandler {
        private var previous: Thread.UncaughtExceptionHandler? = null

        @Synchronized
        fun install() {
            if (Thread.getDefaultUncaughtExceptionHandler() === this) return
            previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(this)
        }

        /** Set while a crash is handled: a handler before this one that hands back to it ends the chain. */
        private val handling = ThreadLocal<Boolean>()

        override fun uncaughtException(thread: Thread, error: Throwable) {
            if (handling.get() == true) return
            handling.set(true)
            try {
                runCatching { capture(thread, error) }.onFailure { InstabugSDKLogger.e("IBG-CR", "Couldn't capture crash: $it") }
                previous?.uncaughtException(thread, error)
            } finally {
                handling.remove()
            }
        }

        private fun capture(thread: Thread, error: Throwable) {
            val context = Instabug.getApplicationContext() ?: return
            if (!CrashReportingUtility.isCrashReportingEnabled()) return
            val details = details(thread, error)
            val state = currentState(context)
            if (EarlyCrashLocator.getConfigurations().isEnabled) {
                val crash = JSONObject().put("details", details).put("state", JSONObject(state.toMap()))
                EarlyCrashLocator.cache.cacheCrash(System.currentTimeMillis(), crash, EarlyCrashThreading.storage.cacheStorage)
            } else {
                CrashesCache.insert(details.toString(), Incident.Type.FATAL, state)
            }
            DiagnosticsStore().add(context, DiagnosticsConstants.CACHE_KEY, CalibrationDiagnosticEvent(CrashIncidentType(), "captured"))
        }

        /** {"error": {"name", "exception", "message": the trace}, "threads": [{"name", "frames"}]} within the thread limits. */
        private fun details(thread: Thread, error: Throwable): JSONObject {
            val limits = ThreadLimitConstraints(LimitConstraintsApplierImpl())
            val trace = error.stackTrace.take(limits.crashingThreadFramesLimit).joinToString("") { "\n\tat $it" }
            val threads = JSONArray()
            Thread.getAllStackTraces().entries.filter { it.key !== thread }.take(limits.threadsLimit).forEach { (other, frames) ->
                threads.put(JSONObject().put("name", other.name).put("frames", JSONArray(frames.take(limits.framesLimit).map { it.toString() })))
            }
            val errorJson = JSONObject().put("name", error.javaClass.name).put("exception", error.toString()).put("message", error.toString() + trace)
            return JSONObject().put("error", errorJson).put("threads", threads)
        }
    }
}
