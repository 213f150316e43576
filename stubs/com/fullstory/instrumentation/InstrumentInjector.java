package com.fullstory.instrumentation;

import android.util.Log;

/** Stand-in for FullStory's injected logging wrappers: hands on to android.util.Log. */
public class InstrumentInjector {
    public static int log_e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public static int log_e(String tag, String msg, Throwable error) {
        return Log.e(tag, msg, error);
    }
}
