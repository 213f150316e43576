package com.instabug.apm.uitrace.handler;

import com.instabug.apm.cache.model.SessionRecord;
import com.instabug.apm.common.concurrent.OrderedExecutorHelper;
import com.instabug.apm.configuration.ApmConfigSource;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.apm.uitrace.UiTraceCollector;
import com.instabug.apm.uitrace.repo.UiTraceRepository;
import com.instabug.apm.util.device.DeviceInfoProvider;

import java.util.concurrent.Executor;

/**
 * Stand-in for the basic UI-trace handler: a finished UI trace goes to the repository under the
 * running APM session, on the UI-traces ordered executor; a failure there goes to OrderedExecutorHelper.
 */
public class UiTraceBasicHandler {
    private final Executor executor;
    private final UiTraceRepository repository;
    protected final ApmLogger logger;

    public UiTraceBasicHandler(Executor executor, UiTraceRepository repository, ApmConfigSource configuration, ApmLogger logger,
                               DeviceInfoProvider deviceInfoProvider) {
        this.executor = executor;
        this.repository = repository;
        this.logger = logger;
    }

    public void save(UiTraceCollector trace) {
        SessionRecord session = ServiceLocator.getSessionHandler().getCurrentSession();
        if (session == null) {
            logger.logDebug("UI trace \"" + trace.name + "\" wasn't saved: no APM session is running.");
            return;
        }
        executor.execute(() -> {
            try {
                repository.insert(trace, session.id);
            } catch (Throwable t) {
                OrderedExecutorHelper.handleError(t);
            }
        });
    }
}
