package com.instabug.library.internal.device;

import android.os.Build;

/** Stand-in for the SDK's device properties: a() is the device name. */
public class InstabugDeviceProperties {
    public static String a() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
