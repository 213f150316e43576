/*
 * Builds a fresh UiTraceHandlerImpl on each invoke from the internal tracking delegate,
 * UiTraceModule's shared executor and repository, and the locator's configuration and logger.
 */
package com.instabug.apm.uitrace.di

import com.instabug.apm.di.DependencyFactory
import com.instabug.apm.di.ServiceLocator
import com.instabug.apm.uitrace.handler.UiTraceHandlerImpl
import com.instabug.apm.util.device.DeviceInfoProvider
import com.instabug.library.tracking.InstabugInternalTrackingDelegate

internal class UiTraceHandlerFactory : DependencyFactory {

    /**
     * The argument order differs from the basic factory's and must match this constructor.
     */
    override fun invoke(): Any = UiTraceHandlerImpl(
        InstabugInternalTrackingDelegate.getInstance(),
        UiTraceModule.getUiTracesExecutor(),
        ServiceLocator.getApmConfigurationProvider(),
        UiTraceModule.getTraceRepository(),
        ServiceLocator.getApmLogger(),
        DeviceInfoProvider()
    )
}
