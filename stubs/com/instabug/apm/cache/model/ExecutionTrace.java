package com.instabug.apm.cache.model;

import java.util.Map;

/** Stand-in for the APM execution-trace model: a row of execution_traces with its attributes. */
public class ExecutionTrace {
    public final String name;
    public final long startTime;
    public final long duration;
    public final boolean isBackground;
    public final Map<String, Object> attributes;

    public ExecutionTrace(String name, long startTime, long duration, boolean isBackground, Map<String, Object> attributes) {
        this.name = name;
        this.startTime = startTime;
        this.duration = duration;
        this.isBackground = isBackground;
        this.attributes = attributes;
    }
}
