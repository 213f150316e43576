package com.evdenor.manager;

import android.content.Context;

/**
 * Stand-in for the EvdeNor push SDK (not served): there is no push service here, so the device
 * is never registered and un-registering has nothing to undo; push messages come as the ordered
 * broadcast ACTION_PUSH_RECEIVED.
 */
public final class EvdeNorManager {
    /** The ordered broadcast that delivers a push message to the app's receiver. */
    public static final String ACTION_PUSH_RECEIVED = "com.evdenor.manager.PUSH_RECEIVED";
    /** Result-extras key and value a receiver sets to report the message handled. */
    public static final String h = "evdenor_push_result";
    public static final int k = 1;

    private static EvdeNorManager instance;

    private EvdeNorManager() {
    }

    /** The shared manager. */
    public static synchronized EvdeNorManager a(Context context) {
        if (instance == null) {
            instance = new EvdeNorManager();
        }
        return instance;
    }

    /** Drops the user association of this device's push registration. */
    public void d() {
    }
}
