package com.instabug.library.networkv2.limitation;

/**
 * Stand-in for the SDK's rate-limit state of a request kind (R8 names): a(startedAt) keeps when a
 * request started, b() whether requests are limited now, c(seconds) limits them for that long after it.
 */
public interface RateLimitationSettings {
    void a(long startedAt);

    boolean b();

    void c(int seconds);
}
