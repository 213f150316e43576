package com.instabug.apm.uitrace.handler;

import com.instabug.apm.cache.handler.session.SessionStore;
import com.instabug.apm.configuration.ApmConfigSource;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.apm.uitrace.repo.UiTraceRepository;

/** Stand-in for the UI-trace session handler, built on the UI-trace repository and the APM session store. */
public class UiTraceSessionHandlerImpl implements UiTraceSessionHandler {
    public UiTraceSessionHandlerImpl(UiTraceRepository repository, SessionStore sessionStore, ApmConfigSource configuration,
                                     ApmLogger logger) {
    }
}
