package com.instabug.library.networkv2.service.userattributes;

import android.content.SharedPreferences;

import com.instabug.library.internal.utils.PreferencesUtils;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.threading.PoolProvider;

/**
 * Stand-in for the SDK's user attributes manager: sync() posts the sync task with a request that
 * carries the stored attributes hash.
 */
public class UserAttributesManager {
    public final PreferencesUtils preferencesUtils;
    public final NetworkManager networkManager;

    public UserAttributesManager(PreferencesUtils preferencesUtils, NetworkManager networkManager) {
        this.preferencesUtils = preferencesUtils;
        this.networkManager = networkManager;
    }

    public void sync(Request.Callbacks callbacks) {
        Request request = new Request("GET", "/user_attributes");
        SharedPreferences preferences = preferencesUtils.preferences.getValue();
        String hash = preferences == null ? null : preferences.getString("key_user_attrs_hash", null);
        if (hash != null) request.headers.put("If-Match", hash);
        PoolProvider.postTask(new SyncRunnable(this, request, callbacks));
    }
}
