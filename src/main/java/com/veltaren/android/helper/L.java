package com.veltaren.android.helper;

import android.content.Context;

import timber.log.Timber;

/**
 * App logging on top of Timber: exceptions and key/value breadcrumbs.
 */
public final class L {

    private static String tag = "L";

    private L() {
    }

    /** Takes the log tag from the application's package; the trees are planted by the caller. */
    public static void initialize(Context context) {
        tag = context.getPackageName();
    }

    public static void logException(Throwable t) {
        Timber.tag(tag).e(t);
    }

    /** An exception with what was being done when it came. */
    public static void logException(String message, Throwable t) {
        Timber.tag(tag).e(t, message);
    }

    /** An error worth reporting, with its details as alternating keys and values. */
    public static void logError(String name, String[] details) {
        Timber.tag(tag).e("%s %s", name, java.util.Arrays.toString(details));
    }

    /** Keeps a named value with the log, for crash reports. */
    public static void setString(String key, String value) {
        log(key, value);
    }

    public static void log(Throwable t) {
        logException(t);
    }

    public static void logThrowable(Throwable t) {
        logException(t);
    }

    public static void log(String message) {
        Timber.tag(tag).i(message);
    }

    public static void log(String key, String value) {
        Timber.tag(tag).i("%s: %s", key, value);
    }

    public static void logMessage(String format, Object... args) {
        Timber.tag(tag).i(format, args);
    }

    public static void logFormatted(String format, Object... args) {
        logMessage(format, args);
    }

    public static void e(Throwable t) {
        logException(t);
    }

    /** The tree the app plants: Timber's debug tree. */
    public static class LegacyTree extends Timber.DebugTree {
    }
}
