package com.instabug.library.networkv2;

/** Stand-in for the SDK's rate-limit answer: the backend asks to wait period seconds. */
public class RateLimitedException extends Exception {
    private final int period;

    public RateLimitedException(int period) {
        super("Rate limited for " + period + " s");
        this.period = period;
    }

    public int getPeriod() {
        return period;
    }
}
