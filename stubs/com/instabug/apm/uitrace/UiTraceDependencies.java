package com.instabug.apm.uitrace;

import com.instabug.apm.uitrace.uihangs.UiHangsCollector;

/** Stand-in for what one UI trace is recorded with: detailed capture (null on the free plan), its collector and hangs collector. */
public class UiTraceDependencies {
    public final UiTraceCapture capture;
    public final UiTraceCollector collector;
    public final UiHangsCollector hangsCollector;

    public UiTraceDependencies(UiTraceCapture capture, UiTraceCollector collector, UiHangsCollector hangsCollector) {
        this.capture = capture;
        this.collector = collector;
        this.hangsCollector = hangsCollector;
    }
}
