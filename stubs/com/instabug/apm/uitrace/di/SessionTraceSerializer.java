package com.instabug.apm.uitrace.di;

/** Stand-in for the session trace serializer the UI-trace sync handler is built with. */
public class SessionTraceSerializer {
}
