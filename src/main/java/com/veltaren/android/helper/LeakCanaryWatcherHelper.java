package com.veltaren.android.helper;

/**
 * Hands objects that should be gone soon (views taken off the screen) to the leak watcher of
 * debug builds. Release builds, such as this one, watch nothing.
 */
public final class LeakCanaryWatcherHelper {

    private LeakCanaryWatcherHelper() {
    }

    public static void watch(Object watched) {
    }
}
