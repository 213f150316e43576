package com.instabug.library.util.memory;

import android.app.ActivityManager;
import android.content.Context;

/** Stand-in for the SDK's memory helper: asks the system whether memory is low. */
public class MemoryUtils {
    public static boolean isLowMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }
}
