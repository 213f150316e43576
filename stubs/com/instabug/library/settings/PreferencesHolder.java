package com.instabug.library.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

/**
 * Stand-in for the SDK's settings preferences holder: the "instabug" preferences and an editor,
 * available once the core has a context (null before), renewed when the core gets another one.
 */
public class PreferencesHolder {
    private static PreferencesHolder instance;
    private static Context instanceContext;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private PreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    public static synchronized PreferencesHolder getInstance() {
        Context context = Instabug.getApplicationContext();
        if (context == null) return null;
        if (instance == null || instanceContext != context) {
            instance = new PreferencesHolder(CoreServiceLocator.getSharedPreferences(context, "instabug"));
            instanceContext = context;
        }
        return instance;
    }
}
