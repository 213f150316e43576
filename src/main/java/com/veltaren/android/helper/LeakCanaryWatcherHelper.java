package com.veltaren.android.helper;

/**
 * Hands objects that should soon be garbage to the leak watcher of debug builds. This build
 * carries no leak watcher, so nothing is watched.
 */
public final class LeakCanaryWatcherHelper {
    private LeakCanaryWatcherHelper() {
    }

    public static void watch(Object watched) {
    }
}
