package com.instabug.apm.cache.handler.executiontraces;

/** Stand-in for the APM execution-trace cache type (ExecutionTraceCache). */
public interface ExecutionTraceStore {
}
