package com.instabug.library.internal.servicelocator;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the SDK core's service locator: opens the named preferences file. */
public class CoreServiceLocator {
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
