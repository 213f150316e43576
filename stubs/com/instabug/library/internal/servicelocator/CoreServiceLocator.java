package com.instabug.library.internal.servicelocator;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.visualusersteps.ReproCapturingProxy;

/** Stand-in for the SDK core's service locator: opens the named preferences file. */
public class CoreServiceLocator {
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static final ReproCapturingProxy REPRO_PROXY = new ReproCapturingProxy();

    /** The core's repro-steps capturing switch the products ask to turn on. */
    public static ReproCapturingProxy getReproProxy() {
        return REPRO_PROXY;
    }
}
