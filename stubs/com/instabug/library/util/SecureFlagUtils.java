package com.instabug.library.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Stand-in for the SDK's secure-window check: whether the activity's window forbids screenshots. */
public class SecureFlagUtils {
    public static boolean isFlagSecureEnabled(Activity activity) {
        Window window = activity.getWindow();
        return window != null && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }
}
