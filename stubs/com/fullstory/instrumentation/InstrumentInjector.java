package com.fullstory.instrumentation;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * Stand-in for FullStory's instrumentation hooks (not served): no session recording; the start
 * hook does nothing, the logging wrappers hand on to android.util.Log and the wrapped framework
 * calls run unchanged.
 */
public final class InstrumentInjector {
    private InstrumentInjector() {
    }

    public static void init(Application application, Context base) {
    }

    public static int log_d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int log_i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    public static int log_w(String tag, String msg) {
        return Log.w(tag, msg);
    }

    public static int log_e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public static int log_e(String tag, String msg, Throwable error) {
        return Log.e(tag, msg, error);
    }

    public static Drawable Resources_getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static Drawable Resources_getDrawable(Resources resources, int id) {
        return resources.getDrawable(id, null);
    }
}
