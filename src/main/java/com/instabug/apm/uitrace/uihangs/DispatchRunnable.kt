/*
 * Packs one deferred action from many SDK modules into a single Runnable. The constructor takes an
 * integer opcode plus an untyped target and argument, and run() picks a branch by opcode, casts
 * both values to the types that branch expects, and does the work. Callers must pair each opcode
 * with matching target and argument types, because a mismatch fails with ClassCastException inside
 * run(). Branches that touch the SDK events cache serialize on one shared string lock, trace
 * deletions lock on the traces manager's lock, and the hub and monitoring branches read and write
 * directory state on their target objects.
 */
package com.instabug.apm.uitrace.uihangs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceEventProcessor
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceHandler
import com.instabug.apm.webview.webview_trace.model.event.WebViewTraceEvent
import com.instabug.bug.BugManager
import com.instabug.bug.cache.BugsCacheImpl
import com.instabug.bug.di.BugsServiceLocator
import com.instabug.bug.invocation.invoker.ScreenRecordingFab
import com.instabug.bug.model.Bug
import com.instabug.bug.network.BugsSyncer
import com.instabug.bug.proactivereporting.ProactiveReportingController
import com.instabug.bug.proactivereporting.configs.ProactiveReportingConfigsProvider
import com.instabug.bug.screenshot.ActivityViewInspector
import com.instabug.bug.screenshot.viewhierarchy.ActivityViewInspectionTask
import com.instabug.bug.screenshot.viewhierarchy.TreeNode
import com.instabug.bug.screenshot.viewhierarchy.utilities.ViewHierarchyInspectionEventBus
import com.instabug.bug.view.reporting.FinalResultAdapter
import com.instabug.chat.ChatPlugin
import com.instabug.chat.annotation.AnnotationShape
import com.instabug.chat.annotation.AnnotationView
import com.instabug.commons.caching.CrashesCacheDir
import com.instabug.commons.di.CommonsLocator
import com.instabug.commons.threading.DetailsSnapshot
import com.instabug.crash.CrashPlugin
import com.instabug.crash.models.Crash
import com.instabug.crash.network.CrashUploader
import com.instabug.fatalhangs.FatalHangDetector
import com.instabug.featuresrequest.FeaturesRequestPlugin
import com.instabug.featuresrequest.ui.base.FeatureRequestsResult
import com.instabug.featuresrequest.ui.base.featureslist.FeaturesListPresenter
import com.instabug.library.Feature
import com.instabug.library.FeaturesManager
import com.instabug.library.Instabug
import com.instabug.library.ReproConfigurations
import com.instabug.library.core.eventbus.AppStateEvent
import com.instabug.library.core.eventbus.AppStateEventBus
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.datahub.DataHub
import com.instabug.library.datahub.HubDirectory
import com.instabug.library.datahub.HubEventListener
import com.instabug.library.diagnostics.Diagnostics
import com.instabug.library.diagnostics.customtraces.CustomTracesManager
import com.instabug.library.diagnostics.nonfatals.NonFatalReporter
import com.instabug.library.diagnostics.sdkEvents.SdkEventsManager
import com.instabug.library.diagnostics.sdkEvents.models.SdkEvent
import com.instabug.library.frustratingexperience.FrustratingExperienceEvent
import com.instabug.library.internal.filestore.CreateDirectory
import com.instabug.library.internal.filestore.CreateNewFile
import com.instabug.library.internal.filestore.CurrentDirectoryScope
import com.instabug.library.internal.filestore.DeleteOperation
import com.instabug.library.internal.filestore.MultiSpanSelector
import com.instabug.library.internal.filestore.OperationScopeBuilder
import com.instabug.library.internal.filestore.SelectorOperation
import com.instabug.library.internal.filestore.TrimmingScope
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.sharedpreferences.IBGSharedPreferencesEditor
import com.instabug.library.session.SessionsSyncer
import com.instabug.library.sessionV3.ratingDialogDetection.RatingDialogDetector
import com.instabug.library.sessionreplay.monitoring.MonitoringExecutor
import com.instabug.library.sessionreplay.monitoring.SpanDataFile
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.logDebug
import com.instabug.library.util.extenstions.logDebugWithTag
import com.instabug.library.util.extenstions.logOnFailure
import com.instabug.library.util.extenstions.logVerbose
import com.instabug.library.util.extenstions.logVerboseWithTag
import java.io.File

/**
 * The fields are public through JvmField, so Java callers can read them directly. An instance
 * holds no other state, and each run performs only the single branch its opcode selects; any
 * opcode above 28, or a negative one, falls into the final span-deletion branch.
 */
class DispatchRunnable
    (
    @JvmField val opType: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable
{
    // The argument must be a List, since the unchecked cast throws otherwise; target is not read.
    private fun deleteSyncedRecords() {
        val syncedRecords = argument as List<*>
        // The string literal is interned, so this block shares one monitor with the inserts of
        // opcodes 23 and 24, and marking records as synced cannot interleave with those inserts.
        synchronized("sdk_events_lock") {
            SdkEventsManager.getEventsCache().updateSynced(syncedRecords)
        }
    }

    // Branches cast their inputs without checks, so the caller's pairing of values with the opcode
    // is the only type guarantee; opcodes 23 to 25 ignore target.
    override fun run() {
        when (opType) {
            0 -> {
                // Opcode 0 reports a frame-callback failure in two places: the message goes to the
                // handler's reporter, and the full throwable goes to NonFatalReporter.
                val throwable = argument as Throwable
                (target as FrameCallbackHandler).reporter.onError(throwable.message)
                NonFatalReporter.reportNonFatal("couldn't call callback.doFrame\u00ac", 0, throwable)
            }
            1 -> {
                // Opcode 1 hands a WebView trace event to the handler's processor along with the
                // handler's current trace. The event handler must be a WebViewTraceEventProcessor
                // or the cast fails.
                val handler = target as WebViewTraceHandler
                val event = argument as WebViewTraceEvent
                (handler.eventHandler as WebViewTraceEventProcessor).process(handler.trace, event)
            }
            // Opcode 2 attaches the given screen-recording button to the activity passed as the
            // argument.
            2 -> ScreenRecordingFab.attachToActivity(target as ScreenRecordingFab, argument as Activity)
            3 -> {
                // Opcode 3 swaps the usual roles: target is the frustrating-experience event and
                // argument is the controller that owns the pending id map.
                val event = target as FrustratingExperienceEvent
                val controller = argument as ProactiveReportingController
                when (event) {
                    is FrustratingExperienceEvent.Detected -> {
                        // Only the flag is read here; detected events need no further work
                        (controller.configsProvider as ProactiveReportingConfigsProvider).isEnabled
                    }
                    is FrustratingExperienceEvent.Synced -> {
                        // A synced event without an external id is ignored. If the bug currently
                        // being reported carries the same experience id, the external id is set on
                        // that in-memory bug and the cache is not touched.
                        if (event.externalId != null) {
                            if (BugManager.getInstance().bug != null) {
                                val bug = BugManager.getInstance().bug
                                if (bug != null && bug.frustratingExperienceId == event.experienceId) {
                                    val currentBug = BugManager.getInstance().bug ?: return
                                    currentBug.setFrustratingExperienceExternalId(event.externalId)
                                    return
                                }
                            }
                            // Otherwise the id is written to cached bugs. If the update returns
                            // false, the id is parked in the controller's pending map under its
                            // experience id, so a later BugReportSaved event can apply it. For
                            // example, experience e1 with external x9 and no matching cached bug
                            // leaves {e1: x9}. On success a bug sync is scheduled.
                            val cache = BugsServiceLocator.getBugsCache()
                            if (!(cache as BugsCacheImpl).updateFrustratingExperienceExternalId(
                                    event.experienceId, event.externalId)) {
                                controller.pendingExternalIds[event.experienceId] = event.externalId
                            } else {
                                BugsSyncer.scheduler.schedule()
                            }
                        }
                    }
                    is FrustratingExperienceEvent.BugReportSaved -> {
                        // BugReportSaved drains a pending entry. With {e1: x9} pending and a saved
                        // report for e1, the cache receives x9 for e1, e1 is removed from the map,
                        // and a sync is scheduled. The update's return value is not checked, so
                        // the entry is removed either way.
                        val pendingExternalIds = controller.pendingExternalIds
                        if (pendingExternalIds.containsKey(event.experienceId)) {
                            val experienceId = event.experienceId
                            val externalId = pendingExternalIds[experienceId]
                            if (externalId != null) {
                                (BugsServiceLocator.getBugsCache() as BugsCacheImpl)
                                    .updateFrustratingExperienceExternalId(experienceId, externalId)
                                pendingExternalIds.remove(experienceId)
                                BugsSyncer.scheduler.schedule()
                            }
                        }
                    }
                }
            }
            4 -> {
                // Opcode 4 completes a view-hierarchy inspection by converting the tree to JSON
                // text and storing it on the current bug. The DONE state, the COMPLETED event and
                // the isInspecting reset happen only if a bug is still present after storing. With
                // no current bug, nothing changes and isInspecting keeps its value.
                val inspector = target as ActivityViewInspector
                val rootViewHierarchy = argument as TreeNode
                InstabugSDKLogger.logInfo("IBG-BR", "Activity view inspection done successfully")
                if (BugManager.getInstance().bug != null) {
                    BugManager.getInstance().bug!!.setViewHierarchy(
                        ActivityViewInspector.convertToJson(rootViewHierarchy).toString())
                    if (BugManager.getInstance().bug != null) {
                        BugManager.getInstance().bug!!.setViewHierarchyInspectionState(
                            Bug.ViewHierarchyInspectionState.DONE)
                        ViewHierarchyInspectionEventBus.getInstance()
                            .post(ActivityViewInspectionTask.InspectionState.COMPLETED)
                        inspector.isInspecting = false
                    }
                }
            }
            // Opcode 5 starts the argument intent from the target activity.
            5 -> (target as Activity).startActivity(argument as Intent)
            6 -> {
                // Opcode 6 sets the string on the adapter's text view and skips the assignment
                // when that view is null.
                val adapter = target as FinalResultAdapter
                val text = argument as String
                adapter.textView?.text = text
            }
            // Opcodes 7 to 9 forward to static helpers. Opcode 7 takes the context as its target,
            // while opcode 8 takes the plugin as its target and the context as its argument.
            7 -> ChatPlugin.handleMessages(target as Context, argument as List<*>)
            8 -> ChatPlugin.initializeChats(target as ChatPlugin, argument as Context)
            9 -> AnnotationView.addShape(target as AnnotationView, argument as AnnotationShape)
            10 -> {
                // Opcode 10 records a session change in the crashes cache, with target as the
                // session id (possibly null) and argument as the cache directory. The id is stored
                // and the change is notified even for null. Only a non-null id with a known root
                // directory creates the session folder, if it is absent, plus an empty marker file
                // named from the current millis, for example 12345-sst.
                val sessionId = target as String?
                val cacheDir = argument as CrashesCacheDir
                cacheDir.currentSessionId = sessionId
                cacheDir.onSessionChanged()
                if (sessionId != null) {
                    val rootDirectory = cacheDir.rootDirectory
                    if (rootDirectory != null) {
                        val file = CrashesCacheDir.getSessionDirectory(rootDirectory, sessionId)
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        File(file.absolutePath + File.separator + currentTimeMillis + "-sst").createNewFile()
                    }
                }
            }
            // Opcodes 11 and 12 delegate to the crash plugin's repro-configuration helper and to
            // the uploader.
            11 -> CrashPlugin.applyReproConfigurations(target as CrashPlugin, argument as ReproConfigurations)
            12 -> (target as CrashUploader).upload(argument as Crash)
            13 -> {
                // Opcode 13 builds a fatal-hang incident from the thread snapshot, and a null
                // result means nothing is saved or reported. The incident is saved before the
                // detector's callback runs. Any exception from creation, saving or the callback is
                // caught and logged as a creation error.
                val detector = target as FatalHangDetector
                val detailsSnapshot = argument as DetailsSnapshot
                runCatching {
                    val fatalHang = FatalHangDetector.createFatalHang(detailsSnapshot)
                    if (fatalHang != null) {
                        CommonsLocator.getIncidentsCache().save(fatalHang)
                        detector.onFatalHang.invoke(fatalHang)
                    }
                }.onFailure {
                    InstabugSDKLogger.logError("IBG-CR", "Error creating Fatal Hang incident")
                }
            }
            14 -> FeaturesRequestPlugin.initializeFeaturesRequest(target as FeaturesRequestPlugin, argument as Context)
            15 -> {
                // Opcode 15 picks the feature-list view state from the result count. Zero requests
                // shows the empty view and any other count shows the list. With no attached view,
                // the result is dropped.
                val presenter = target as FeaturesListPresenter
                val result = argument as FeatureRequestsResult
                val view = presenter.view
                if (view != null) {
                    if (result.featureRequests.getCount() == 0) {
                        view.showEmptyView()
                    } else {
                        view.showFeatures()
                    }
                }
            }
            // Opcodes 16 and 17 forward the feature state or the app event to static helpers on
            // their target.
            16 -> Instabug.Builder.applyState(target as Instabug.Builder, argument as Feature.State)
            17 -> AppStateEventBus.dispatch(target as AppStateEventBus, argument as AppStateEvent)
            18 -> {
                // Opcode 18 saves feature flags to the "instabug" preferences. Each
                // available-feature key gets the suffix AVAIL and each experimental key the suffix
                // EXP_AVAIL, so key "chat" mapped to true becomes "chatAVAIL" = true. If no
                // preferences are returned, or an OutOfMemoryError occurs while writing, the SDK
                // is paused instead.
                val featuresManager = target as FeaturesManager
                val context = argument as Context
                try {
                    val preferences = CoreServiceLocator.getSharedPreferences(context, "instabug")
                    if (preferences == null) {
                        InstabugSDKLogger.logError("IBG-Core",
                            "Couldn't save features because SharedPref is not available, Instabug will be paused")
                        Instabug.pauseSdk()
                        return
                    }
                    val editor: SharedPreferences.Editor = preferences.edit()
                    val features = featuresManager.featuresAvailability
                    // Keys that are not strings are skipped in this map. Experimental keys are
                    // cast to String instead, and values in both maps are cast to Boolean. A
                    // ClassCastException is not handled by the OutOfMemoryError catch.
                    for (key in features.keys) {
                        if (key is String) {
                            (editor as IBGSharedPreferencesEditor).putBoolean(key + "AVAIL", features[key] as Boolean)
                        }
                    }
                    val experimentalFeatures = featuresManager.experimentalFeaturesAvailability
                    for (key in experimentalFeatures.keys) {
                        val name = key as String
                        (editor as IBGSharedPreferencesEditor).putBoolean(name + "EXP_AVAIL",
                            experimentalFeatures[name] as Boolean)
                    }
                    (editor as IBGSharedPreferencesEditor).apply()
                } catch (e: OutOfMemoryError) {
                    InstabugSDKLogger.logError("IBG-Core",
                        "Couldn't save features because memory is low, Instabug will be paused")
                    Instabug.pauseSdk()
                }
            }
            19 -> {
                // Opcode 19 fans a core event out to every hub store that implements
                // HubEventListener, and other stores are skipped. An exception from one listener
                // ends delivery to the remaining listeners and is logged.
                val hub = target as DataHub
                val event = argument as IBGSdkCoreEvent
                runCatching {
                    logVerbose("[Hub] Controller received new event $event")
                    logVerboseWithTag("[Hub] Delegating event to registered stores ...", "IBG-Core")
                    hub.stores.filterIsInstance<HubEventListener>().forEach { listener ->
                        listener.onNewEvent(event)
                    }
                }.logOnFailure("[Hub] Error while delegating new event to hub data stores.")
            }
            20 -> {
                // Opcode 20 sets up the hub for one launch id. The factory receives the id before
                // invoke(), so the directory it yields belongs to that launch. That directory is
                // created first, then trimmed through TrimmingScope, and then every registered
                // store is initialized with it.
                val hub = target as DataHub
                val launchId = argument as String
                val directoryFactory = hub.directoryFactory
                runCatching {
                    logVerbose("[Hub] Hub is being initialized with ALID " + launchId)
                    directoryFactory.setLaunchId(launchId)
                    val directory = directoryFactory.invoke() as HubDirectory?
                    if (directory != null) {
                        logDebug("[Hub] ALID directory is being created $directory")
                        OperationScopeBuilder(CreateDirectory()).withScope(CurrentDirectoryScope())
                            .execute(directory)
                        logVerboseWithTag("[Hub] Directories is being trimmed to 100 limit", "IBG-Core")
                        OperationScopeBuilder(DeleteOperation()).withScope(TrimmingScope())
                            .execute(directory)
                        logDebug("[Hub] Registered stores is being initialized with $directory")
                        // map is eager, so every store's init starts before any future is awaited,
                        // and the stores initialize concurrently. get() blocks until each one
                        // finishes and rethrows its failure. runCatching logs that failure, and
                        // hub.directory is then left unassigned.
                        hub.stores.map { store -> store.init(directory) }
                            .forEach { future -> future.get() }
                    } else {
                        logDebugWithTag("[Hub] Directory creation produced null.", "IBG-Core")
                    }
                    // The result is assigned even when null, so a factory that yields nothing
                    // clears any earlier hub directory.
                    hub.directory = directory
                }.logOnFailure("[Hub] Error while initializing hub controller.")
            }
            21 -> {
                // Opcode 21 removes cached traces for a diagnostics flag. Only the two known flag
                // names map to trace-name arrays. Any other name yields an empty array, and
                // nothing is deleted.
                val tracesManager = target as CustomTracesManager
                val flagName = argument as String
                synchronized(tracesManager.lock) {
                    val traceNames: Array<String> = when (flagName) {
                        "record_sdk_launch_trace" -> Diagnostics.launchTraceNames
                        "record_sdk_feature_trace" -> Diagnostics.featureTraceNames
                        else -> arrayOf()
                    }
                    if (traceNames.isNotEmpty()) {
                        tracesManager.tracesCache.deleteTracesByNames(traceNames)
                    }
                }
            }
            22 -> {
                // Opcode 22 deletes the given traces under the same manager lock as opcode 21, and
                // a null list is a no-op.
                val tracesManager = target as CustomTracesManager
                val traces = argument as List<*>?
                synchronized(tracesManager.lock) {
                    if (traces != null) {
                        tracesManager.tracesCache.deleteTraces(traces)
                    }
                }
            }
            23 -> {
                // Opcodes 23 and 24 insert one or many events under the same interned lock that
                // deleteSyncedRecords uses, so inserts and synced-marking stay serialized.
                val events = argument as Collection<*>
                synchronized("sdk_events_lock") {
                    SdkEventsManager.getEventsCache().insertAll(events)
                }
            }
            24 -> {
                val event = argument as SdkEvent
                synchronized("sdk_events_lock") {
                    SdkEventsManager.getEventsCache().insert(event)
                }
            }
            25 -> deleteSyncedRecords()
            // Opcodes 26 and 27 forward to static helpers on the syncer and the rating-dialog
            // detector.
            26 -> SessionsSyncer.syncSessions(target as SessionsSyncer, argument as List<*>)
            27 -> RatingDialogDetector.handleActivity(target as RatingDialogDetector, argument as Activity)
            28 -> {
                // Opcode 28 opens a new session-replay span. The id is set on the factory before
                // invoke(), so the new directory belongs to that span. It becomes current before
                // the span data file is created in it, and the final branch later deletes spans
                // starting from this same current directory.
                val spanId = target as String
                val dataStore = argument as MonitoringExecutor
                logDebugWithTag("[Monitoring] Data store is starting a new span $spanId.", "IBG-SR")
                val spanDirectoryFactory = dataStore.spanDirectoryFactory
                spanDirectoryFactory.spanId = spanId
                dataStore.currentSpanDirectory = spanDirectoryFactory.invoke()
                OperationScopeBuilder(CreateNewFile(SpanDataFile()))
                    .withScope(CurrentDirectoryScope()).execute(dataStore.currentSpanDirectory)
            }
            else -> {
                // Any opcode not matched above deletes the spans chosen by the selector, and the
                // selection runs against the data store's current span directory.
                val spansSelector = target as MultiSpanSelector
                val dataStore = argument as MonitoringExecutor
                logDebugWithTag("[Monitoring] Deleting multi spans data from data store", "IBG-SR")
                val deleteOperation = DeleteOperation()
                SelectorOperation(spansSelector, deleteOperation).execute(dataStore.currentSpanDirectory)
            }
        }
    }

}
