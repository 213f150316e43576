/*
 * Keeps crash-upload rate limiting in the crash SharedPreferences: a stores when a request
 * started, c stores a limit end derived from that start, and b reports whether now falls inside
 * that window. Every method returns false or does nothing when CrashPreferencesHolder yields no
 * instance, and a must run before c because c reads the start a stores.
 */
package com.instabug.crash.settings;

import android.content.SharedPreferences;

import com.instabug.library.networkv2.limitation.RateLimitationSettings;

public class CrashRateLimitSettings implements RateLimitationSettings {

    private CrashRateLimitSettings() {
    }

    public static CrashRateLimitSettings instance;

    public synchronized static CrashRateLimitSettings getInstance() {
        if (instance == null)
            instance = new CrashRateLimitSettings();

        return instance;
    }

    /**
     * Replaces the singleton and rebuilds the preferences holder, so later calls read freshly
     * fetched preferences.
     */
    public synchronized static void reset() {
        instance = new CrashRateLimitSettings();
        CrashPreferencesHolder.initialize();
    }

    @Override
    public final synchronized boolean b() {
        if (CrashPreferencesHolder.getInstance() == null) {
            return false;
        }

        long lastCrashSentAt = 0;
        if (CrashPreferencesHolder.getInstance().preferences != null) {
            lastCrashSentAt = CrashPreferencesHolder.getInstance().preferences
                    .getLong("last_crash_request_started_at", 0);
        }

        long limitedUntil = 0;
        if (CrashPreferencesHolder.getInstance().preferences != null) {
            limitedUntil = CrashPreferencesHolder.getInstance().preferences
                    .getLong("crashes_rate_limited_until", 0);
        }
        long now = System.currentTimeMillis();

        // Both timestamps must be stored and nonzero; with a start of 1000 and a limit of 61000,
        // this returns true at now 30000 and false at 61000 or later.
        return lastCrashSentAt != 0 && limitedUntil != 0 && now > lastCrashSentAt && now < limitedUntil;
    }

    @Override
    public final synchronized void c(int inSeconds) {
        if (CrashPreferencesHolder.getInstance() == null) {
            return;
        }

        SharedPreferences preferences = CrashPreferencesHolder.getInstance().preferences;
        if (preferences != null) {
            long limitedUntil = 0;
            if (preferences != null) {
                limitedUntil = preferences.getLong("last_crash_request_started_at", 0);
            }

            // Multiplying by 1000L keeps the math in long; a start of 1000 with inSeconds 60
            // stores 61000. With no stored start the base is 0, and b still returns false.
            limitedUntil += inSeconds * 1000L;

            preferences.edit().putLong("crashes_rate_limited_until", limitedUntil).apply();

        }
    }

    @Override
    public final synchronized void a(long startedAt) {
        if (CrashPreferencesHolder.getInstance() == null) {
            return;
        }

        SharedPreferences preferences = CrashPreferencesHolder.getInstance().preferences;
        if (preferences != null) {
            preferences.edit().putLong("last_crash_request_started_at", startedAt).apply();
        }
    }

    /**
     * last_crash_time is written here but is not read by b or c.
     */
    public final synchronized void setLastCrashTime(long time) {
        if (CrashPreferencesHolder.getInstance() == null) {
            return;
        }

        SharedPreferences preferences = CrashPreferencesHolder.getInstance().preferences;
        if (preferences != null) {
            preferences.edit().putLong("last_crash_time", time).apply();
        }
    }
}
