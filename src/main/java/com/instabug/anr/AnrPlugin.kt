/*
 * Connects the ANR plugin to SDK lifecycle callbacks and core events so that a background
 * AnrDetectorThread runs only while ANR detection is enabled, supported and the app is in the
 * foreground. Work that touches disk or the database is posted to the IO pool as an AnrTask, whose
 * action code picks between stale-state cleanup and reloading repro settings. The mutable
 * anrThread field is the shared state: it is null whenever no detector is held, and startAnrThread
 * creates one only in that case. On Android R and later with ANR v2 enabled, most lifecycle
 * callbacks return at once.
 */
package com.instabug.anr

import android.content.Context
import android.os.Build
import com.instabug.anr.cache.AnrCacheManager
import com.instabug.anr.AnrConfigurationProvider
import com.instabug.anr.di.AnrServiceLocator
import com.instabug.anr.model.Anr
import com.instabug.anr.network.AnrSyncManager
import com.instabug.commons.PluginDelegate
import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.crash.utils.StateFilesLock
import com.instabug.library.Instabug
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.diagnostics.nonfatals.NonFatalReporter
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper
import com.instabug.library.util.AppUtils
import com.instabug.library.util.FileUtils
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.PoolProvider

class AnrPlugin : PluginDelegate, AnrListener {
    /**
     * Null means no detector is held; each stop path interrupts the thread and then clears this,
     * so a later startAnrThread can create a fresh one.
     */
    var anrThread: AnrDetectorThread? = null
    val configurations: Lazy<ConfigurationsHandler> = lazy { AnrServiceLocator.configurationsHandler }
    val anrConfigurationProvider: Lazy<AnrConfigurationProvider> =
        lazy { AnrServiceLocator.getAnrConfigurationProvider() }
    val reproCapturingProxy = lazy { CoreServiceLocator.getReproProxy() }

    override fun onSdkCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {
        when (sdkCoreEvent) {
            IBGSdkCoreEvent.NetworkActivated -> {
                // Action 0 makes AnrTask run cleanStaleAnrStates off the calling thread.
                PoolProvider.postIOTask(AnrTask(this, 0))
            }

            is IBGSdkCoreEvent.FeaturesFetched -> {
                val response = sdkCoreEvent.response
                // The response is read before posting, so the IO task handles the payload of this
                // event.
                PoolProvider.postIOTask { configurations.value.handleConfiguration(response) }
            }

            is IBGSdkCoreEvent.Features -> refreshAnrThread()

            is IBGSdkCoreEvent.ReproState -> {
                // The repro modes are applied before evaluate, so the proxy sees the updated
                // configuration.
                configurations.value.handle(
                    sdkCoreEvent.value
                )
                reproCapturingProxy.value.evaluate(getAnrConfiguration())
            }
        }

    }

    override fun onStart(context: Context) {
        // Action 2 matches neither named constant in AnrTask, so it takes the branch that reloads
        // repro configurations.
        if (isUnsupportedDevice()) return
        PoolProvider.postIOTask(AnrTask(this, 2))
    }

    override fun onPause(context: Context) {
        reproCapturingProxy.value.evaluate(getAnrConfiguration())
        configurations.value.handlePause()
    }

    override fun onSleep() {
        if (isUnsupportedDevice()) return
        // Interrupting and then clearing the field lets onWake or refreshAnrThread start a new
        // detector later.
        anrThread?.interrupt()
        anrThread = null
    }

    override fun onWake() {
        InstabugSDKLogger.d("IBG-CR", "Waking ANR plugin delegate")
        if (isUnsupportedDevice()) return
        // Cleanup runs on the IO pool, while the detector starts right away on the calling thread.
        PoolProvider.postIOTask(AnrTask(this, 1))
        startAnrThread()
    }

    override fun onReset() {
        if (isUnsupportedDevice()) return
        // Only the reference is dropped; nothing here interrupts the thread.
        anrThread = null
    }

    // This is to prevent installing on 30 device
    fun isUnsupportedDevice(): Boolean {
        // Both conditions must hold: on SDK 29 this is false whatever the v2 flag says, and on SDK
        // 30 it is false while v2 is disabled.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && getAnrConfiguration().isAnrV2Enabled()
    }

    fun getAnrConfiguration(): AnrConfigurationProvider {
        return anrConfigurationProvider.value
    }

    fun refreshAnrThread() {
        reproCapturingProxy.value.evaluate(getAnrConfiguration())

        // run the ANR thread only while ANR detection is enabled and supported
        if (!isUnsupportedDevice() && getAnrConfiguration().isAnrEnabled()) {
            startAnrThread()
        } else {
            anrThread?.interrupt()
            anrThread = null
        }
    }

    fun startAnrThread() {
        // All three must be true, so with a detector already held this is false and repeated calls
        // never start a second thread.
        val isAppInForeground = anrThread == null && getAnrConfiguration().isAnrEnabled() &&
                AppUtils.isAppOnForeground(Instabug.getApplicationContext())

        if (isAppInForeground && Instabug.isEnabled()) {
            val anrFactory = Anr.Factory()
            val anrMainThreadWorker = AnrMainThreadWorker()
            // Each detector gets a new factory and main-thread worker, and reports back to this
            // plugin as its listener.
            anrThread = AnrDetectorThread(this, anrFactory, anrMainThreadWorker)
            anrThread?.start()
        }
    }

    companion object {
        @JvmStatic
        fun cleanStaleAnrStates(plugin: AnrPlugin) {
            // When ANR detection is disabled, neither the state files nor the database are
            // checked.
            if (!plugin.getAnrConfiguration().isAnrEnabled()) return

            // Holding the StateFilesLock class monitor serializes this scan with any other code
            // that locks the same object.
            synchronized(StateFilesLock::class.java) {
                val anrFiles = FileUtils.getStateFiles("files:anr_state:")
                val anrFilesOldSize = anrFiles.size

                if (anrFiles.isNotEmpty()) {
                    InstabugSDKLogger.v(
                        "IBG-CR",
                        "Found $anrFilesOldSize stale ANR state files on disk, cleaning ..."
                    )

                    // These are the state file names that cached ANRs still refer to; a state file
                    // not matched here is treated as stale.
                    val anrWithJsonFilesNames = AnrCacheManager.getAnrStateFileNames()
                    with(anrWithJsonFilesNames) {
                        for (anr in anrFiles) {
                            try {
                                // A file named anr_state_abc yields the suffix abc and is kept
                                // when any cached name contains abc.
                                var nameFound = false
                                for (anrHasJson in anrWithJsonFilesNames) {
                                    // skip "anr_state" and the separator after it
                                    if (anrHasJson != null && anrHasJson.contains(
                                            anr.name.substring(
                                                anr.name.indexOf("anr_state") + 10
                                            )
                                        )
                                    ) {
                                        nameFound = true
                                        break
                                    }
                                }
                                if (!nameFound) {
                                    // A failed delete is only logged, and the loop goes on to the
                                    // next file.
                                    if (anr.delete()) {
                                        InstabugSDKLogger.v(
                                            "IBG-CR",
                                            "file " + anr.name + " is deleted"
                                        )
                                    } else {
                                        InstabugSDKLogger.v(
                                            "IBG-CR",
                                            "file " + anr.name + " is not deleted"
                                        )
                                    }
                                }
                            } catch (exp: Exception) {
                                // An exception stops the handling of only the current file; it is
                                // logged, reported as a non-fatal, and the loop continues.
                                InstabugSDKLogger.e(
                                    "IBG-CR",
                                    "Error: ${exp.message} while cleaning stale ANR state files"
                                )
                                NonFatalReporter.reportNonFatal(
                                    "can't clean Stale ANR State Files",
                                    0,
                                    exp
                                )
                            }
                        }
                    }
                }
            }

            // The count is read after the file lock is released.
            val db: SQLiteDatabaseWrapper = DatabaseManager.getInstance().openDatabase()
            val anrsCount = db.queryNumEntries("anrs_table").toInt()
            // acquire and release the database lock
            synchronized(db) {}
            if (anrsCount > 0) {
                // Any stored rows, even a single one, start the sync manager so that unsent ANRs
                // are handled.
                AnrSyncManager.getInstance().start() // handle unsynced db entries
            }
        }
    }
}
