package com.instabug.apm.uitrace.handler;

import com.instabug.apm.configuration.ApmConfigSource;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.apm.uitrace.repo.UiTraceRepository;
import com.instabug.apm.util.device.DeviceInfoProvider;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;

import java.util.concurrent.Executor;

/** Stand-in for the detailed UI-trace handler (detailed capture plan): stores its traces as the basic handler does. */
public class UiTraceHandlerImpl extends UiTraceBasicHandler {
    public UiTraceHandlerImpl(InstabugInternalTrackingDelegate trackingDelegate, Executor executor, ApmConfigSource configuration,
                              UiTraceRepository repository, ApmLogger logger, DeviceInfoProvider deviceInfoProvider) {
        super(executor, repository, configuration, logger, deviceInfoProvider);
    }
}
