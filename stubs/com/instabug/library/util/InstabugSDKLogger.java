package com.instabug.library.util;

import android.util.Log;

import com.instabug.library.logging.disklogs.DiskLogger;

/**
 * Stand-in for the SDK's logger: writes to logcat and hands each line to the disk logger, which
 * stores it while a writer is running.
 */
public class InstabugSDKLogger {
    public static DiskLogger diskLogger = new DiskLogger();

    private static void log(int priority, String tag, String msg, Throwable t) {
        String line = t == null ? msg : msg + "\n" + Log.getStackTraceString(t);
        Log.println(priority, tag, line);
        DiskLogger logger = diskLogger;
        if (logger != null) logger.log(tag + " " + line);
    }

    public static void a(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void b(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void c(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg, t);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void h(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void logDebug(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void warning(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void logError(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg, t);
    }

    // Sessions, screenshots and the session profiler
    public static void e(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg, t);
    }

    public static void logErrorMessage(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    // SDK UI
    public static void logException(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg, t);
    }
}
