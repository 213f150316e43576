package com.instabug.library.util;

/** Stand-in for the SDK's time helper. */
public class TimeUtils {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
