package com.instabug.apm.cache.model;

/** Stand-in for the APM session counters: how many UI traces and Compose spans a session captured and dropped. */
public class SessionSnapshot {
    public final int totalCaptured;
    public final int droppedByLimit;
    public final int webViewTotal;
    public final int webViewDroppedByLimit;
    public final int composeSpansCount;
    public final int droppedComposeSpansCount;

    public SessionSnapshot(int totalCaptured, int droppedByLimit, int composeSpansCount, int droppedComposeSpansCount) {
        this.totalCaptured = totalCaptured;
        this.droppedByLimit = droppedByLimit;
        this.webViewTotal = 0;
        this.webViewDroppedByLimit = 0;
        this.composeSpansCount = composeSpansCount;
        this.droppedComposeSpansCount = droppedComposeSpansCount;
    }
}
