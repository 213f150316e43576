package com.instabug.library.internal.video;

import android.app.ActivityManager;
import android.content.Context;

/** Stand-in for the SDK's service helper: whether this process is neither in the foreground nor visible. */
public class ServiceUtils {
    public static boolean isAppInBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
}
