package com.instabug.library.internal.video;

import android.content.Context;

import com.instabug.library.util.AppUtils;

/** Stand-in for the SDK's service helper: whether this process is out of the foreground. */
public class ServiceUtils {
    public static boolean isAppInBackground(Context context) {
        return !AppUtils.isAppOnForeground(context);
    }
}
