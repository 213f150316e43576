package com.instabug.library.internal.resolver;

/** Stand-in for the SDK's logging state store (nothing is read from it here). */
public class LoggingStateStore {
}
