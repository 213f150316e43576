package com.evdenor.manager;

import android.content.Context;

/**
 * Stand-in for the EvdeNor push SDK (not served): there is no push service here, so the device
 * is never registered and un-registering has nothing to undo.
 */
public final class EvdeNorManager {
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
