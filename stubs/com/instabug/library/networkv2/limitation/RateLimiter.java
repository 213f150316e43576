package com.instabug.library.networkv2.limitation;

/** Stand-in for the SDK's rate limiter over a request kind's rate-limit state. */
public class RateLimiter {
    private final RateLimitationSettings settings;

    public RateLimiter(RateLimitationSettings settings) {
        this.settings = settings;
    }

    public boolean isRateLimited() {
        return settings.b();
    }

    public void inputRateLimitedStart(long startedAt) {
        settings.a(startedAt);
    }

    public void setLimitedUntil(int seconds) {
        settings.c(seconds);
    }
}
