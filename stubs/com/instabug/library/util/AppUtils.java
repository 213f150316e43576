package com.instabug.library.util;

import android.app.ActivityManager;
import android.content.Context;

/** Stand-in for the SDK's app helper: whether the app's process is in the foreground. */
public class AppUtils {
    public static boolean isAppOnForeground(Context context) {
        if (context == null) return false;
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
}
