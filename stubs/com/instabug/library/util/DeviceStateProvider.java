package com.instabug.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/** Stand-in for the SDK's device state helper: the running app's version. */
public class DeviceStateProvider {
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + " (" + info.getLongVersionCode() + ")";
        } catch (Exception e) {
            return "Unknown";
        }
    }
}
