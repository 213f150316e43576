package com.instabug.library;

import android.content.Context;

/**
 * Stand-in for the SDK's Instabug entry class: the core is started with the host's context and
 * hands it to the parts that ask for it.
 */
public class Instabug {
    private static volatile Context applicationContext;

    /** The host's start call: keeps the application context for the SDK parts. */
    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
