package com.instabug.commons.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

/** Stand-in for the SDK commons' preferences: "instabug_commons", null before the core has a context. */
public class CommonsPreferences {
    public static SharedPreferences getPreferences() {
        Context context = Instabug.getApplicationContext();
        return context == null ? null : CoreServiceLocator.getSharedPreferences(context, "instabug_commons");
    }
}
