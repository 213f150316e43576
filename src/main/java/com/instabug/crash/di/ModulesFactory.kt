/*
 * Builds the SDK core event subscribers for crash reporting and the related incident plugins, with
 * a new instance of each per call. CrashLocator caches the result, so in practice one set exists,
 * kept in the order written here.
 */
package com.instabug.crash.di

import com.instabug.anr.AnrPlugin
import com.instabug.bganr.BgAnrPlugin
import com.instabug.commons.SdkCoreEventSubscriber
import com.instabug.commons.diagnostics.DiagnosticsCoreEventListener
import com.instabug.crash.CrashCorePlugin
import com.instabug.early_crash.EarlyCrashListener
import com.instabug.fatalhangs.FatalHangsPlugin
import com.instabug.terminations.TerminationsPlugin

internal object ModulesFactory : () -> List<SdkCoreEventSubscriber> {
    override fun invoke(): List<SdkCoreEventSubscriber> = listOf(
        CrashCorePlugin(),
        EarlyCrashListener(),
        AnrPlugin(),
        FatalHangsPlugin(),
        TerminationsPlugin(),
        BgAnrPlugin(),
        DiagnosticsCoreEventListener()
    )
}
