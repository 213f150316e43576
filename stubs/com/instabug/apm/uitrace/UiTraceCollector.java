package com.instabug.apm.uitrace;

import com.instabug.apm.model.EventTimeMetricCapture;

/** Stand-in for the UI-trace collector: one screen's UI trace, from the screen resuming to it pausing. */
public class UiTraceCollector {
    public String name;
    public long startTimeMicros;
    public long durationMicros = -1;
    private EventTimeMetricCapture start;

    public void start(String screenName, EventTimeMetricCapture capture) {
        name = screenName;
        start = capture;
        startTimeMicros = capture.getTimeStampMicros();
    }

    public void end(EventTimeMetricCapture capture) {
        durationMicros = start.getMicrosUntil(capture);
    }
}
