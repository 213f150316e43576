/*
 * Keeps early crash reports in step with the feature flag. If the feature is enabled, cached
 * crashes are uploaded on start and when the network activates. If it is or becomes disabled, the
 * cache is cleared. All work runs as tasks posted through PoolProvider.o under one name, and the
 * enabled flag is the state those tasks share.
 */
package com.instabug.early_crash

import android.content.Context
import com.instabug.commons.SdkCoreEventSubscriber
import com.instabug.commons.caching.CacheTask
import com.instabug.commons.di.CommonsLocator
import com.instabug.early_crash.di.EarlyCrashLocator
import com.instabug.early_crash.model.EarlyCrashModel
import com.instabug.early_crash.network.EarlyCrashUploader
import com.instabug.early_crash.threading.EarlyCrashThreading
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.util.threading.PoolProvider

internal class EarlyCrashListener : SdkCoreEventSubscriber {
    /**
     * Set only inside posted tasks from the configuration, and false until onStart's task runs, so
     * a NetworkActivated event before that uploads nothing.
     */
    private var enabled = false
    override fun onWake() { }

    override fun onSleep() { }

    override fun onReset() { }

    override fun onStart(context : Context) {
        PoolProvider.o({
            enabled = EarlyCrashLocator.getConfigurations().isEnabled
            if (enabled) {
                with(EarlyCrashLocator) {
                    // Trims stored crashes down to crashesToPreserve before any upload is
                    // scheduled.
                    cache.removeCrash(getConfigurations().crashesToPreserve, EarlyCrashThreading.storage.cacheStorage)
                    // The uploader's CRASH executor is fetched from PoolProvider while holding the
                    // PoolProvider class lock.
                    val uploader = EarlyCrashUploader(
                        cache,
                        networkManager,
                        synchronized(PoolProvider::class.java) { PoolProvider.g("CRASH", false) },
                        EarlyCrashModel(),
                        CommonsLocator.crashSentCallback
                    )
                    // The CacheTask wraps the uploader with 5 as its second argument, and it runs
                    // on the uploader's own executor rather than on the lifecycle task.
                    CacheTask(
                        uploader,
                        5
                    ).also {
                        uploader.executor.execute(it)
                    }
                }
            } else {
                with(EarlyCrashLocator) {
                    // If the feature is disabled at start, any cached early crashes are dropped.
                    cache.clearCache(EarlyCrashThreading.storage.cacheStorage)
                }
            }
        }, "early-crashes-lifecycle-op-exec")
    }

    override fun onPause(context : Context) { }

    override fun onSdkCoreEvent(sdkCoreEvent : IBGSdkCoreEvent) {
        when (sdkCoreEvent) {
            // Runs the same upload as on start but without trimming, and it is skipped while
            // disabled.
            IBGSdkCoreEvent.NetworkActivated -> PoolProvider.o(
                {
                    if (enabled) {
                        with(EarlyCrashLocator) {
                            val uploader = EarlyCrashUploader(
                                cache,
                                networkManager,
                                synchronized(PoolProvider::class.java) { PoolProvider.g("CRASH", false) },
                                EarlyCrashModel(),
                                CommonsLocator.crashSentCallback
                            )
                            CacheTask(
                                uploader,
                                5
                            ).also {
                                uploader.executor.execute(it)
                            }
                        }
                    }
                },
                "early-crashes-lifecycle-op-exec"
            )

            is IBGSdkCoreEvent.Features.Updated -> PoolProvider.o(
                { syncEnabledState() },
                "early-crashes-lifecycle-op-exec"
            )

            is IBGSdkCoreEvent.FeaturesFetched -> PoolProvider.o(
                {
                    // The fetched response is applied first so that syncEnabledState reads the new
                    // value.
                    EarlyCrashLocator.featureConfigurations.handleConfiguration(sdkCoreEvent.response)
                    syncEnabledState()
                },
                "early-crashes-lifecycle-op-exec"
            )

            else -> { /* no op */ }
        }
    }

    private fun syncEnabledState() {
        val featureEnabled = EarlyCrashLocator.getConfigurations().isEnabled
        // Acts only on a change, so repeated updates with the same value do nothing. Turning the
        // feature on here starts no upload; that waits for the next NetworkActivated event.
        if (featureEnabled != enabled) {
            enabled = featureEnabled
            if (!featureEnabled) {
                with(EarlyCrashLocator) {
                    cache.clearCache(EarlyCrashThreading.storage.cacheStorage)
                }
            }
        }
    }
}
