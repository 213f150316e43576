package com.instabug.apm.uitrace.uihangs;

/**
 * Stand-in for the UI-hangs source: from frame to frame, how long the last frame took past the frame
 * interval of the given refresh rate, in microseconds (null for the first frame or a frame on time).
 */
public class DefaultUiHangsSource implements UiHangsSource {
    private long lastFrameNanos = -1;

    public Long computeHangDuration(float refreshRate, long frameTimeNanos) {
        long last = lastFrameNanos;
        lastFrameNanos = frameTimeNanos;
        if (last < 0) return null;
        long late = frameTimeNanos - last - (long) (1_000_000_000d / refreshRate);
        return late > 0 ? late / 1000 : null;
    }
}
