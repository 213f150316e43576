package com.instabug.apm.uitrace.repo;

import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.apm.uitrace.UiTraceCollector;
import com.instabug.apm.uitrace.di.UiTraceFileStorage;
import com.instabug.apm.uitrace.di.UiTraceQueryStorage;
import com.instabug.apm.uitrace.handler.UiTraceSyncHandler;

import java.util.List;

/** Stand-in for the UI-trace repository: the UI traces are kept in the database through the query storage. */
public class UiTraceRepositoryImpl implements UiTraceRepository {
    private final UiTraceQueryStorage queryStorage;
    private final ApmLogger logger;

    public UiTraceRepositoryImpl(UiTraceFileStorage fileStorage, UiTraceQueryStorage queryStorage, ApmLogger logger,
                                 UiTraceSyncHandler syncHandler) {
        this.queryStorage = queryStorage;
        this.logger = logger;
    }

    @Override
    public void insert(UiTraceCollector trace, String sessionId) {
        if (!queryStorage.insert(trace, sessionId)) {
            logger.logWarning("UI trace \"" + trace.name + "\" wasn't saved: the session's limit of UI traces is reached.");
        }
    }

    @Override
    public List<UiTraceCollector> getTraces(String sessionId) {
        return queryStorage.getTraces(sessionId);
    }
}
