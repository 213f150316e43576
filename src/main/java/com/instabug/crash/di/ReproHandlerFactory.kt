/*
 * Creates the ReproModesHandler that CrashLocator hands out as the runtime repro handler.
 */
package com.instabug.crash.di

import com.instabug.crash.configurations.ReproModesHandler
import com.instabug.library.visualusersteps.ReproRuntimeConfigurationsHandler

internal object ReproHandlerFactory :
    () -> ReproRuntimeConfigurationsHandler {
    override fun invoke(): ReproRuntimeConfigurationsHandler =
        ReproModesHandler()
}
