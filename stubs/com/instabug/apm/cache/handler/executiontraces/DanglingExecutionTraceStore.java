package com.instabug.apm.cache.handler.executiontraces;

/** Stand-in for the APM dangling execution-trace cache type (DanglingExecutionTraceCache). */
public interface DanglingExecutionTraceStore {
}
