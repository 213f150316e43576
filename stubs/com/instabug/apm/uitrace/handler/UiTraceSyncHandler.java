package com.instabug.apm.uitrace.handler;

import com.instabug.apm.networking.mapping.sessions.SessionMapper;
import com.instabug.apm.uitrace.di.ScreenCaptureProvider;
import com.instabug.apm.uitrace.di.SessionTraceSerializer;
import com.instabug.apm.uitrace.di.UiTraceValidator;

/** Stand-in for the UI-trace sync handler the repository is built with (the session JSON goes through the session mapper). */
public class UiTraceSyncHandler {
    public UiTraceSyncHandler(SessionTraceSerializer serializer, UiTraceValidator validator, ScreenCaptureProvider screenCaptureProvider,
                              SessionMapper sessionMapper) {
    }
}
