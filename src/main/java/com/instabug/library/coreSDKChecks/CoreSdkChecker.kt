/*
 * Compares values saved from an earlier run with current ones, and publishes a core event when the
 * app token or OS version differs, or when SettingsManager.k() holds something other than the SDK
 * build version. Each of the three checks runs only when the `a` of its lazy holder is non-null. A
 * token or OS version seen for the first time is stored without sending an event.
 */
package com.instabug.library.coreSDKChecks

import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventPublisher
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.settings.SettingsManager

internal class CoreSdkChecker {

    private val settingsManager: SettingsManager = SettingsManager.i()

    /**
     * Each lazy is built on its first access inside checkForChanges, not when the checker is
     * constructed.
     */
    private val appTokenCheckLazy = lazy { b(this) }
    private val osVersionCheckLazy = lazy { c(this) }
    private val sdkVersionCheckLazy = lazy { d(this) }

    fun checkForChanges(osVersion: Int) {
        if (appTokenCheckLazy.value.a != null) {
            if (com.instabug.library.settings.d.d()?.a
                    ?.getString("ib_app_token", null)
                    .isNullOrBlank()
            ) {
                // A missing or blank stored token is the first-run case: the current value is
                // saved and no event is sent.
                com.instabug.library.settings.d.d()?.b?.putString(
                    "ib_app_token",
                    SettingsManager.a()
                )?.apply()
            } else if (com.instabug.library.settings.d.d()?.a
                    ?.getString("ib_app_token", null) != SettingsManager.a()
            ) {
                // The new token is saved before AppTokenChanged is published, so a second call
                // with the same token sends nothing.
                com.instabug.library.settings.d.d()?.b?.putString(
                    "ib_app_token",
                    SettingsManager.a()
                )?.apply()
                IBGCoreEventPublisher.a(
                    IBGSdkCoreEvent.AppTokenChanged
                )
            }
        }
        if (osVersionCheckLazy.value.a != null) {
            // -1 marks an unset version, and it is also the result when d.d() is null. For
            // example, a stored 30 with osVersion 33 takes the else branch, which saves 33 and
            // publishes OSVersionChanged.
            if ((com.instabug.library.settings.d.d()?.a?.getInt("os_version", -1) ?: -1) == -1) {
                com.instabug.library.settings.d.d()?.b?.putInt("os_version", osVersion)?.apply()
            } else if ((com.instabug.library.settings.d.d()?.a?.getInt("os_version", -1) ?: -1) != osVersion) {
                com.instabug.library.settings.d.d()?.b?.putInt("os_version", osVersion)?.apply()
                IBGCoreEventPublisher.a(
                    IBGSdkCoreEvent.OSVersionChanged
                )
            }
        }
        if (sdkVersionCheckLazy.value.a != null) {
            // "14.3.0" is the version of this SDK build
            if (SettingsManager.k() != null && SettingsManager.k() != "14.3.0") {
                IBGCoreEventPublisher.a(
                    IBGSdkCoreEvent.SdkVersionChanged
                )
            }
            // z() runs whether or not the event was published, as long as this check is enabled.
            SettingsManager.z()
        }
    }
}
