package com.instabug.apm.handler.executiontraces;

/** Stand-in for the APM execution-trace handler type: drops the traces a past launch never ended. */
public interface ExecutionTraceHandler {
    void deleteUnfinishedExecutionTraces();
}
