/*
 * Turns raw network results of the user attributes sync into typed results for the wrapped
 * callbacks. Any response coded below 400 stamps the last sync time. A 200 also stores its
 * If-Match header value as the attributes hash, parses the body into UserAttributes, saves the
 * time to live in milliseconds and passes the attributes on as a list of UserAttribute.
 * SyncRunnable reads the stored sync time and time to live to decide when to request again.
 */
package com.instabug.library.networkv2.service.userattributes;

import android.content.SharedPreferences;

import com.instabug.library.internal.utils.PreferencesUtils;
import com.instabug.library.model.UserAttribute;
import com.instabug.library.model.UserAttributes;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

class ResponseCallbacks implements Request.Callbacks {

    public final UserAttributesManager manager;

    public final Request.Callbacks callbacks;

    public ResponseCallbacks(UserAttributesManager manager, Request.Callbacks callbacks) {
        this.manager = manager;
        this.callbacks = callbacks;
    }

    @Override
    public final void onFailed(Object throwableObj) {
        Throwable throwable = (Throwable) throwableObj;
        callbacks.onFailed(throwable);
    }

    @Override
    public final void onSucceeded(Object requestResponseObj) throws IOException {
        RequestResponse response = (RequestResponse) requestResponseObj;

        // A null response, or a code of 400 or above, ends here without touching storage or the
        // wrapped callbacks.
        if (response != null && response.getResponseCode() < 400) {
            long lastSyncTime = TimeUtils.currentTimeMillis();

            UserAttributesManager userAttributesManager = manager;
            // The sync time is recorded for every code below 400. Codes such as 204 or 304
            // therefore restart the sync window without delivering any attributes.
            userAttributesManager.preferencesUtils.putLong(lastSyncTime, "key_user_attrs_last_sync");

            if (response.getResponseCode() == 200) {
                //noinspection DataFlowIssue
                String eTag = (String) response.getHeaders().get("If-Match");
                PreferencesUtils preferencesUtils = userAttributesManager.preferencesUtils;
                SharedPreferences preferences = (SharedPreferences) preferencesUtils.preferences.getValue();
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        editor.putString("key_user_attrs_hash", eTag);
                        editor.apply();
                    }
                }

                String responseBody = response.getResponseBody() == null ? "{}" : (String) response.getResponseBody();
                UserAttributes userAttributes = null;
                try {
                    userAttributes = new UserAttributes();
                    userAttributes.fromJson(responseBody);
                } catch (JSONException e) {
                    // A body that fails to parse is reported through onFailed and onSucceeded is
                    // skipped. The sync time and hash written above are kept.
                    callbacks.onFailed(e);
                    userAttributes = null;
                }

                if (userAttributes != null) {
                    // The time to live arrives in seconds; for example 3600 becomes 3,600,000 ms
                    // before it is saved.
                    final long timeToLiveMillis = TimeUnit.SECONDS.toMillis(userAttributes.getTtl());
                    preferencesUtils.putLong(timeToLiveMillis, "key_user_attrs_ttl");

                    Map<String, String> attributesMap = userAttributes.getAttributesMap();
                    if (attributesMap != null) {
                        ArrayList<UserAttribute> attributesList = new ArrayList<>();
                        for (Map.Entry<String, String> entry : attributesMap.entrySet()) {
                            UserAttribute attribute =
                                    new UserAttribute.Builder(entry.getKey(), entry.getValue()).build();
                            attributesList.add(attribute);
                        }

                        callbacks.onSucceeded(attributesList);
                    } else {
                        // Parsed attributes without a map still report success, with an empty
                        // list.
                        callbacks.onSucceeded(new ArrayList<>());
                    }
                }
            }
        }
    }
}
