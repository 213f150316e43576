/*
 * Decides whether the user attributes request is due and, if it is, sends it through the manager's
 * network manager. The request goes with a ResponseCallbacks that updates the stored sync time and
 * time to live.
 */
package com.instabug.library.networkv2.service.userattributes;

import android.content.SharedPreferences;

import com.instabug.library.internal.utils.PreferencesUtils;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.TimeUtils;

class SyncRunnable implements Runnable {

    public final UserAttributesManager manager;
    public final Request request;
    public final Request.Callbacks callbacks;

    public SyncRunnable(UserAttributesManager manager, Request request, Request.Callbacks callbacks) {
        this.manager = manager;
        this.request = request;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        UserAttributesManager userAttributesManager = manager;
        userAttributesManager.getClass();
        long currentTimeMillis = TimeUtils.currentTimeMillis();
        PreferencesUtils preferencesUtils = userAttributesManager.preferencesUtils;
        SharedPreferences preferences = (SharedPreferences) preferencesUtils.preferences.getValue();
        long lastSyncTime = preferences != null ? preferences.getLong("key_user_attrs_last_sync", 0L) : 0L;
        SharedPreferences ttlPreferences = (SharedPreferences) preferencesUtils.preferences.getValue();
        long ttl = ttlPreferences != null ? ttlPreferences.getLong("key_user_attrs_ttl", 0L) : 0L;
        // sync only once the stored time to live has passed since the last sync
        boolean shouldSync = currentTimeMillis - lastSyncTime > ttl;

        // Missing preferences read as 0 for both values, so any positive current time triggers a
        // sync. With a last sync at 1,000,000 ms, a time to live of 3,600,000 ms and now at
        // 4,000,000 ms, the gap of 3,000,000 ms is not greater, so nothing is sent. A null request
        // also sends nothing.
        if (shouldSync && request != null) {
            ResponseCallbacks responseCallbacks = new ResponseCallbacks(userAttributesManager, callbacks);

            userAttributesManager.networkManager.doRequest("CORE", 1, request, responseCallbacks);
        }
    }
}
