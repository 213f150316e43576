package com.instabug.library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the SDK's app helper: whether the app's process is in the foreground, and the package
 * that installed the app (null when unknown).
 */
public class AppUtils {
    public static boolean isAppOnForeground(Context context) {
        if (context == null) return false;
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    // Sessions
    @SuppressWarnings("deprecation")
    public static String getInstallerPackageName(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            }
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            InstabugSDKLogger.logError("IBG-Core", "Could not read the installer package", e);
            return null;
        }
    }
}
