/*
 * Fetches the first-seen timestamp for the current app version from a remote service and caches
 * it, along with that version, in shared preferences. fetchFirstSeen is synchronized and first
 * asks shouldFetchFirstSeen. That check skips the request while one is flagged as in flight, or
 * when the stored version equals the running one. The requested flag is set before the request. It
 * is cleared on failure, on a null response or on a response without the key. A stored timestamp
 * leaves it set.
 */
package com.instabug.library.firstseen;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.settings.PreferencesHolder;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONObject;

public class FirstSeenManager {

    public static FirstSeenManager instance;
    /**
     * The callbacks write this flag without holding the method's lock, so volatile keeps their
     * writes visible to later checks.
     */
    public volatile boolean requested = false;

    public final synchronized void fetchFirstSeen(final Context context, final boolean isNetworkRequired) {
        if (shouldFetchFirstSeen(context, isNetworkRequired)) {

            // Set before sending, so a second call made before the response arrives is skipped
            // unless it requires the network.
            requested = true;
            FirstSeenService.getInstance().requestFirstSeen(context, new Request.Callbacks<JSONObject, Throwable>() {
                @Override
                public void onSucceeded(JSONObject firstSeen) {
                    if (firstSeen == null) {
                        requested = false;
                        InstabugSDKLogger.error("IBG-Core", "first_seen response is null");
                    } else if (firstSeen.has("first_seen")) {
                        try {
                            long firstSeenTimestamp = firstSeen.getLong("first_seen");

                            // A value of -1 stores neither the timestamp nor the version.
                            if (firstSeenTimestamp != -1) {
                                if (PreferencesHolder.getInstance() != null) {
                                    SharedPreferences.Editor editor = PreferencesHolder.getInstance().editor;
                                    if (editor != null) {
                                        editor.putLong("instabug_app_version_first_seen", firstSeenTimestamp);
                                        editor.apply();
                                    }
                                }
                                // Saving the running version is what lets shouldFetchFirstSeen
                                // skip later calls until the app version changes.
                                String appVersion = DeviceStateProvider.getAppVersion(context);
                                if (PreferencesHolder.getInstance() != null) {
                                    SharedPreferences.Editor editor = PreferencesHolder.getInstance().editor;
                                    if (editor != null) {
                                        editor.putString("instabug_last_app_version", appVersion);
                                        editor.apply();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            InstabugSDKLogger.error("IBG-Core", "Something went wrong while parsing first_seen response");
                        }

                    } else {
                        requested = false;
                        InstabugSDKLogger.warning("IBG-Core", "first_seen response doesn't has a key first_seen");
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    requested = false;
                    InstabugSDKLogger.error("IBG-Core", "Fetching first seen response ");
                }
            });
        }
    }

    private boolean shouldFetchFirstSeen(Context context, boolean isNetworkRequired) {
        // isNetworkRequired forces a fetch even while one is in flight, and it also skips the
        // version clearing below.
        if (isNetworkRequired) return true;
        if (requested) return false;

        SharedPreferences preferences;
        String oldVersion = null;
        if (PreferencesHolder.getInstance() != null
                && (preferences = PreferencesHolder.getInstance().preferences) != null) {
            oldVersion = preferences.getString("instabug_last_app_version", null);
        }
        // When no version is stored, the comparison is skipped and the fetch goes ahead.
        if (oldVersion != null) {
            String newVersion = DeviceStateProvider.getAppVersion(context);
            String lastAppVersion = null;
            if (PreferencesHolder.getInstance() != null
                    && (preferences = PreferencesHolder.getInstance().preferences) != null) {
                lastAppVersion = preferences.getString("instabug_last_app_version", null);
            }
            // Both reads use the same key, so lastAppVersion equals oldVersion unless it changed
            // between the reads. Equal versions mean the timestamp is already cached for this
            // version.
            if (newVersion.equals(lastAppVersion)) return false;
        }

        if (PreferencesHolder.getInstance() != null) {
            SharedPreferences.Editor editor = PreferencesHolder.getInstance().editor;
            if (editor != null) {
                // Clearing the stored version before fetching means it only holds a value again
                // once a response with a timestamp has been saved.
                editor.putString("instabug_last_app_version", null);
                editor.apply();
            }
        }
        return true;
    }

    public final void fetchFirstSeenForCurrentContext(boolean isNetworkRequired) {
        try {
            Context context = Instabug.getApplicationContext();
            if (context != null) {
                fetchFirstSeen(context, isNetworkRequired);
            }
        } catch (Exception e) {
            // Any exception here, including one from the context lookup, is logged instead of
            // thrown.
            InstabugSDKLogger.b("IBG-Core", "json exception while fetching first_seen request" + e.getMessage());
        }
    }

}
