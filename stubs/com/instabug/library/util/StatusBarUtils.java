package com.instabug.library.util;

import android.app.Activity;

import com.instabug.library.settings.SettingsManager;

/** Stand-in for the SDK's status bar helper: an SDK screen's status bar takes the SDK's primary colour. */
public class StatusBarUtils {
    @SuppressWarnings("deprecation")
    public static void setStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(SettingsManager.getInstance().getPrimaryColor());
    }
}
