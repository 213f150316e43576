/*
 * Builds a fresh UiTraceBasicHandler on each invoke, wiring UiTraceModule's shared executor and
 * repository with the locator's configuration and logger.
 */
package com.instabug.apm.uitrace.di

import com.instabug.apm.di.DependencyFactory
import com.instabug.apm.di.ServiceLocator
import com.instabug.apm.uitrace.handler.UiTraceBasicHandler
import com.instabug.apm.util.device.DeviceInfoProvider

internal class UiTraceBasicHandlerFactory : DependencyFactory {

    /**
     * The return type is Any, so callers must cast the result.
     */
    override fun invoke(): Any = UiTraceBasicHandler(
        UiTraceModule.getUiTracesExecutor(),
        UiTraceModule.getTraceRepository(),
        ServiceLocator.getApmConfigurationProvider(),
        ServiceLocator.getApmLogger(),
        DeviceInfoProvider()
    )
}
