package com.fullstory.instrumentation;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for FullStory's instrumentation hooks (not served): no session recording; the start
 * hook does nothing and the wrapped framework calls run unchanged.
 */
public final class InstrumentInjector {
    private InstrumentInjector() {
    }

    public static void init(Application application, Context base) {
    }

    public static Drawable Resources_getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static Drawable Resources_getDrawable(Resources resources, int id) {
        return resources.getDrawable(id, null);
    }
}
